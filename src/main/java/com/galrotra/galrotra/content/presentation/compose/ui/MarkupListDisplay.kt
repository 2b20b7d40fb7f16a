/*
 * Holds the ordered markup sections that make up one list display.
 */
package com.galrotra.galrotra.content.presentation.compose.ui

data class MarkupListDisplay(
    val markupHeaders: List<MarkupSectionDisplay> = listOf()
) {}
