package com.galrotra.hunt.layers.domain

data class Metadata(
    val type: String?,
    val label: String?,
    val description: String?,
    val previewUrl: String?,
    val showByDefault: Boolean,
    val thumbnailUrl: String?,
) {
    /**
     * The empty companion object allows extension functions to be declared on Metadata itself.
     */
    companion object
}
