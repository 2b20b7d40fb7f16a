/*
 * Suspends while the bottom sheet expands, then asks the requester to bring its target into view.
 */
package com.galrotra.search.compose.ui

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.relocation.BringIntoViewRequester

import com.galrotra.yellowstone.ui.components.sheet.support.YSBottomSheetState

@OptIn(ExperimentalFoundationApi::class)
internal suspend fun expandAndBringIntoView(
    sheetState: YSBottomSheetState,
    bringIntoViewRequester: BringIntoViewRequester,
) {
    // The calls run in sequence, so bringIntoView starts only after expand returns.
    sheetState.expand()
    bringIntoViewRequester.bringIntoView()
}
