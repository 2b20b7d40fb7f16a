/*
 * Shows the technical rating list in a full-height bottom sheet, with a header that shares the
 * same listener as the sheet. The sheet starts hidden and skips the half-expanded state. Its
 * confirmValueChange lambda turns down every requested value and calls onBottomSheetClosed when
 * the requested value is Hidden. An empty listener implementation is also exposed.
 */
package com.galrotra.ui.compose.customcomposables.technicalRating

import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.galrotra.ui.R
import com.galrotra.ui.compose.customcomposables.BottomSheet
import com.galrotra.ui.compose.customcomposables.BottomSheetHeader
import com.galrotra.ui.compose.theme.LocalDarkTheme

@Composable
fun TechnicalRatingCard(
    listener: TechnicalRatingCardListener
) {
    // Notifies the listener once the sheet gets hidden; the state change itself is always rejected
    val state = remember(listener) {
        { it: ModalBottomSheetValue ->
            if (it == ModalBottomSheetValue.Hidden) {
                listener.onBottomSheetClosed()
            }
            false
        }
    }
    // The lambda is remembered per listener instance, so it is rebuilt only when a different
    // listener is passed.
    BottomSheet(
        LocalDarkTheme.current,
        listener = listener,
        heightFraction = 1f,
        sheetState = rememberModalBottomSheetState(
            ModalBottomSheetValue.Hidden,
            confirmValueChange = state,
            skipHalfExpanded = true
        )
    ) {
        BottomSheetHeader(
            R.string.technical_rating_title,
            listener = listener
        )
        TechnicalRatingList()
    }
}

val technicalRatingPreviewListener = object : TechnicalRatingCardListener {
    override fun onBottomSheetClosed() {}
}
