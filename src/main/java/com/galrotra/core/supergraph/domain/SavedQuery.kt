package com.galrotra.core.supergraph.domain

/**
 * What callers see of a saved (offline) query: its id and how far its sync has got.
 */
data class SavedQuery(
    val id: String,
    val state: SavedQueryState,
)
