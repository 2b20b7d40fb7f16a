package com.galrotra.ui.compose.customcomposables

/**
 * A text section of an overview: [text] under [header]; the header is drawn only when
 * [showTitle] is set.
 */
data class OverviewTextSnipDisplay(
    val header: String,
    val text: String,
    val showTitle: Boolean = false,
)
