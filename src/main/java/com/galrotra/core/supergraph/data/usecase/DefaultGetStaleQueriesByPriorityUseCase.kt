/*
 * Orders the stale queries returned by the saved-query manager by the instant each one became due,
 * with the most overdue first.
 */
package com.galrotra.core.supergraph.data.usecase

import com.galrotra.core.supergraph.RefreshPolicy
import com.galrotra.core.supergraph.data.SavedQueryManager
import com.galrotra.core.supergraph.domain.SavedQueryRecord
import kotlinx.datetime.Instant

internal class DefaultGetStaleQueriesByPriorityUseCase(
    private val savedQueryManager: SavedQueryManager,
) : GetStaleQueriesByPriorityUseCase {
    /**
     * sortedBy is stable, so queries with equal due instants keep the manager's order. Example: a
     * query synced at 10:00 with a one-hour maxAge keys on 11:00 and comes before one synced at
     * 10:30, which keys on 11:30.
     */
    override suspend operator fun invoke(): List<SavedQueryRecord> =
        savedQueryManager.getStaleQueries().sortedBy { query ->
            when (val policy = query.refreshPolicy) {
                is RefreshPolicy.MaxAge -> {
                    // A query that was never synced keys on the epoch, so it sorts ahead of every
                    // synced one.
                    query.lastSyncedAt?.plus(policy.maxAge) ?: Instant.fromEpochMilliseconds(0)
                }
            }
        }
}
