package com.galrotra.core.supergraph.domain

/**
 * Sync state of a saved query; stored by name in the saved_query table's state column.
 */
enum class SavedQueryState {
    PENDING,
    SYNCING,
    SYNCED,
    FAILED,
}
