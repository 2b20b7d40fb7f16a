/*
 * Pairs the total markup count with the sectioned markup list for display.
 */
package com.galrotra.galrotra.gpx.ui

import com.galrotra.galrotra.content.presentation.compose.ui.MarkupListDisplay

internal data class ImportSuccessDisplay(
    val totalMarkups: Int,
    val markupListDisplay: MarkupListDisplay
)
