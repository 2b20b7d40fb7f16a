package com.galrotra.hunt.layers.domain.mappers

/**
 * Intermediate node to store collection tree structure trimmed to contain only relevant child collections.
 * Each level represents a layer of collections, starting with root collection at 0 index.
 *
 * Empty collections are just `{}`, leaf nodes containing layers are `{ XXX = null }`.
 */
data class HuntTreeStructure(
    val children: MutableMap<String, HuntTreeStructure?> = mutableMapOf(),
)
