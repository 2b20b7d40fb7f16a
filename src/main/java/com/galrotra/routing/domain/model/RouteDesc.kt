package com.galrotra.routing.domain.model

/** A saved route's description in the legacy route client's store: the route's [id] and its [name]. */
data class RouteDesc(
    val id: String,
    val name: String,
)
