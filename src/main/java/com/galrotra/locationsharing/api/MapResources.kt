package com.galrotra.locationsharing.api

/**
 * Map resources for the online and offline states.
 */
data class MapResources(
    val onlineResource: Int,
    val offlineResource: Int,
)
