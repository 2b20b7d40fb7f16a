package com.galrotra.core.supergraph.data.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index

/**
 * Room entity representing a single cache key reference for a saved query.
 *
 * Composite primary key of ([savedQueryId], [cacheKey]).
 * Corresponds to the domain model [com.galrotra.core.supergraph.domain.CacheKeyReference].
 */
@Entity(
    tableName = "cache_key_reference",
    primaryKeys = ["saved_query_id", "cache_key"],
    foreignKeys = [
        ForeignKey(
            entity = SavedQueryDatabaseModel::class,
            parentColumns = ["id"],
            childColumns = ["saved_query_id"],
            onDelete = ForeignKey.CASCADE,
        ),
    ],
    indices = [Index(value = ["cache_key"])],
)
/**
 * The composite key stores each (saved query, cache key) pair once, so countReferences counts
 * distinct saved queries.
 */
data class CacheKeyReferenceDatabaseModel(
    @ColumnInfo(name = "saved_query_id") val savedQueryId: String,
    @ColumnInfo(name = "cache_key") val cacheKey: String,
)
