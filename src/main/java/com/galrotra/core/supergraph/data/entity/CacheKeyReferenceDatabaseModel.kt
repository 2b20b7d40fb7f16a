package com.galrotra.core.supergraph.data.entity

import androidx.room.Entity

/**
 * Room entity representing a single cache key reference for a saved query.
 *
 * Composite primary key of ([savedQueryId], [cacheKey]).
 * Corresponds to the domain model [com.galrotra.core.supergraph.domain.CacheKeyReference].
 */
@Entity(
    tableName = "cache_key_references",
    primaryKeys = ["savedQueryId", "cacheKey"],
)
/**
 * The composite key stores each (saved query, cache key) pair once, so countReferences counts
 * distinct saved queries.
 */
data class CacheKeyReferenceDatabaseModel(
    val savedQueryId: String,
    val cacheKey: String,
)
