/*
 * Display data for a tree entry: label and description must always be passed, while every other
 * field has a default.
 */
package com.galrotra.hunt.layers.domain

data class Metadata(
    val type: String? = null,
    val label: String?,
    val description: String?,
    val previewUrl: String? = null,
    val showByDefault: Boolean = false,
    val thumbnailUrl: String? = null,
) {
    companion object
}
