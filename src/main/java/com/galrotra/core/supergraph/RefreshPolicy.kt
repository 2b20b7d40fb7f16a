package com.galrotra.core.supergraph

import kotlinx.datetime.Instant
import kotlinx.serialization.Serializable
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration

/** Policy deciding whether a query needs to be refreshed. */
@Serializable
sealed interface RefreshPolicy {
    /**
     * Re-fetch if the query was never synced or last synced more than [maxAge] ago.
     */
    @Serializable
    data class MaxAge(
        @Serializable(DurationMillisecondsSerializer::class)
        val maxAge: Duration,
    ) : RefreshPolicy {
        /** Returns true when [lastSyncedAt] is null or more than [maxAge] before [now]. */
        fun shouldRefresh(lastSyncedAt: Instant?, now: Instant): Boolean {
            // A query that was never synced always refreshes.
            if (lastSyncedAt == null) return true
            // The comparison is strict, so a query exactly maxAge old is still fresh. A
            // lastSyncedAt after now gives a negative age and never triggers a refresh.
            return now - lastSyncedAt > maxAge
        }

        companion object {
            /** Default for [RefreshPolicy.MaxAge]: re-fetch if the query is older than one week. */
            val DEFAULT = MaxAge(maxAge = 7.toDuration(DurationUnit.DAYS))
        }
    }
}
