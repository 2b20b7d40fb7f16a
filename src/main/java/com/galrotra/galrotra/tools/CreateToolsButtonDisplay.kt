/*
 * Builds a ToolsButtonDisplay, passing all three flags positionally in constructor order.
 */
package com.galrotra.galrotra.tools

private fun createToolsButtonDisplay(navEnabled: Boolean, plusEnabled: Boolean, extraSlop: Boolean): ToolsButtonDisplay = ToolsButtonDisplay(
    navEnabled,
    plusEnabled,
    extraSlop,
)
