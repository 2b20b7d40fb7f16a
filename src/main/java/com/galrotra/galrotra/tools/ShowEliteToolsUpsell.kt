/*
 * Asks the tools view model to fetch whether to show the elite tools upsell.
 */
package com.galrotra.galrotra.tools

internal suspend fun ToolsFragment.showEliteToolsUpsell() {
    toolsViewModel.fetchShowEliteToolsUpsell()
}
