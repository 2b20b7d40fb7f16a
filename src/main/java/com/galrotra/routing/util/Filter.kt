package com.galrotra.routing.util

/** What a route list is filtered by: the user who shared the routes (any when null), and only routes on the map. */
data class Filter(
    val sharedByUser: String? = null,
    val onMapOnly: Boolean = false,
)
