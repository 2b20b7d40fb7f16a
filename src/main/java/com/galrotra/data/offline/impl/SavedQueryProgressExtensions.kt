/*
 * Maps saved query states to a sync progress fraction from 0 to 1, for a single query and as an
 * average over a collection.
 */
package com.galrotra.data.offline.impl

import com.galrotra.core.supergraph.domain.SavedQuery
import com.galrotra.core.supergraph.domain.SavedQueryState

internal fun SavedQuery.toSyncProgress(): Float =
    when (state) {
        SavedQueryState.SYNCED -> 1.0f
        // Syncing counts as halfway, while pending and failed both count as no progress.
        SavedQueryState.SYNCING -> 0.5f
        SavedQueryState.PENDING,
        SavedQueryState.FAILED,
        -> 0.0f
    }

internal fun Collection<SavedQuery>.toSyncProgress(): Float {
    // average() of an empty list gives NaN, so empty input is rejected here with
    // IllegalArgumentException. Example: SYNCED, SYNCING and FAILED average to (1 + 0.5 + 0) / 3 =
    // 0.5.
    require(!isEmpty()) { "Cannot compute sync progress for an empty collection" }
    return map { it.toSyncProgress() }
        .average()
        .toFloat()
        .coerceIn(0f, 1f)
}
