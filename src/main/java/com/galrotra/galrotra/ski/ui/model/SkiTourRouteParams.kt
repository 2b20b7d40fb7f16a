package com.galrotra.galrotra.ski.ui.model

/** The ski route a details card opens: by its id, or by its identifiers when the id is not known. */
data class SkiTourRouteParams(
    val routeId: String?,
    val routeIdentifiers: List<String>? = null,
)
