/*
 * Suspending helper that asks the given bottom sheet to half-expand.
 */
package com.galrotra.backcountry.camping.ui.common

import com.galrotra.yellowstone.ui.components.sheet.support.YSBottomSheetState

suspend fun expandSheet(sheetState: YSBottomSheetState) {
    sheetState.halfExpand()
}
