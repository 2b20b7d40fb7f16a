/*
 * Converts saved-query records to and from their Room database model. Instants are stored as epoch
 * milliseconds and the refresh policy as JSON text. The two functions mirror each other, so a
 * field added to one needs adding to the other.
 */
package com.galrotra.core.supergraph.data.mapper

import com.galrotra.core.supergraph.RefreshPolicy
import com.galrotra.core.supergraph.data.entity.SavedQueryDatabaseModel
import com.galrotra.core.supergraph.domain.SavedQueryRecord
import kotlinx.datetime.Instant
import kotlinx.serialization.json.Json

/**
 * Sub-millisecond precision is dropped here. A null lastSyncedAt stays null, so never-synced
 * queries remain distinguishable after storage.
 */
internal fun SavedQueryRecord.toDatabaseModel() =
    SavedQueryDatabaseModel(
        id = id,
        queryClassName = queryClassName,
        serializedArgs = serializedArgs,
        createdAt = createdAt.toEpochMilliseconds(),
        updatedAt = updatedAt.toEpochMilliseconds(),
        lastSyncedAt = lastSyncedAt?.toEpochMilliseconds(),
        state = state,
        refreshPolicyJson = Json.encodeToString(RefreshPolicy.serializer(), refreshPolicy),
    )

/**
 * Decoding uses the same default Json and RefreshPolicy serializer as encoding. A malformed or
 * incompatible stored policy throws instead of producing a record.
 */
internal fun SavedQueryDatabaseModel.toRecord() =
    SavedQueryRecord(
        id = id,
        queryClassName = queryClassName,
        serializedArgs = serializedArgs,
        createdAt = Instant.fromEpochMilliseconds(createdAt),
        updatedAt = Instant.fromEpochMilliseconds(updatedAt),
        lastSyncedAt = lastSyncedAt?.let { Instant.fromEpochMilliseconds(it) },
        state = state,
        refreshPolicy = Json.decodeFromString(RefreshPolicy.serializer(), refreshPolicyJson),
    )
