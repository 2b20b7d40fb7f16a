/*
 * Suspending helper that moves the given bottom sheet to its half-expanded state.
 */
package com.galrotra.search.compose.ui

import com.galrotra.yellowstone.ui.components.sheet.support.YSBottomSheetState

internal suspend fun halfExpandSheet(sheetState: YSBottomSheetState) {
    sheetState.halfExpand()
}
