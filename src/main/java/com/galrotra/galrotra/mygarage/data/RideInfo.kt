package com.galrotra.galrotra.mygarage.data

/** A vehicle in the user's garage: its id and the urls of its photos. */
data class RideInfo(
    val id: String,
    val images: List<String> = emptyList(),
)
