package com.galrotra.data.purchase.impl.model

/**
 * The map's upgrade call to action: the button title and the text shown above it.
 */
data class MapCTAModel(
    val title: String,
    val upperText: String,
)
