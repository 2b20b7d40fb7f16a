package com.galrotra.galrotra.markups.data

/** A request to open the select-content sheet for [destination] with the content [contentItemId] (a route when [isRoute]) ticked. */
data class PresentSelectContent(
    val contentItemId: String,
    val destination: SelectContentDestination,
    val isRoute: Boolean,
)
