/*
 * Identifies a map markup by id and type, with its selection state.
 */
package com.galrotra.map.components.markups

data class MapMarkup(
    val id: String,
    val type: String,
    val isSelected: Boolean
)
