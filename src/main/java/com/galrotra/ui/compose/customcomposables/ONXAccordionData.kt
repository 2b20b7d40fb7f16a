package com.galrotra.ui.compose.customcomposables

/** One section of an accordion: a [title] row that expands to show [content]. */
data class ONXAccordionData(
    val title: String,
    val content: String,
    val isExpanded: Boolean = false,
)
