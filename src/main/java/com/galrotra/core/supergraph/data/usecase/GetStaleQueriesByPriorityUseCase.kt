package com.galrotra.core.supergraph.data.usecase

import com.galrotra.core.supergraph.domain.SavedQueryRecord

/**
 * Use Case to get stale queries sorted by urgency
 * Sorted by lastSynced + maxAge ascending (oldest first)
 */
fun interface GetStaleQueriesByPriorityUseCase {
    /**
     * The earliest expiry comes first, and never-synced queries come before every synced one.
     */
    suspend operator fun invoke(): List<SavedQueryRecord>
}
