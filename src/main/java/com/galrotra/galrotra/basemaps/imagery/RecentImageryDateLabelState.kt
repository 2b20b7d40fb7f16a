package com.galrotra.galrotra.basemaps.imagery

/** The recent imagery date label over the map: being worked out, hidden, or shown with its label. */
sealed interface RecentImageryDateLabelState {
    data object Evaluating : RecentImageryDateLabelState
    data object NotVisible : RecentImageryDateLabelState
    data class Visible(val label: String) : RecentImageryDateLabelState
}
