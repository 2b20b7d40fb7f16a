/*
 * Defines the row stored in the saved_query table: an id, a query class name, the serialized
 * arguments as bytes, three timestamps, a state string and a refresh policy as JSON text. A data
 * class compares array properties by reference, so equals and hashCode are written by hand to make
 * two rows with the same serializedArgs bytes equal and hash alike. Rows in cache_key_reference
 * point at id and are deleted along with it.
 */
package com.galrotra.core.supergraph.data.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Room entity representing a persisted saved query shell (args serialized as BLOB).
 */
@Entity(tableName = "saved_query")
data class SavedQueryDatabaseModel(
    @PrimaryKey val id: String,
    @ColumnInfo(name = "query_class_name") val queryClassName: String,
    @ColumnInfo(name = "serialized_args") val serializedArgs: ByteArray,
    @ColumnInfo(name = "created_at") val createdAt: Long,
    @ColumnInfo(name = "updated_at") val updatedAt: Long,
    @ColumnInfo(name = "last_synced_at") val lastSyncedAt: Long?,
    val state: String,
    @ColumnInfo(name = "refresh_policy_json") val refreshPolicyJson: String,
) {
    // Compares serializedArgs by content rather than by reference.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // A null other fails here because other?.javaClass is null, so the cast below cannot
        // throw.
        if (javaClass != other?.javaClass) return false

        other as SavedQueryDatabaseModel

        if (id != other.id) return false
        if (queryClassName != other.queryClassName) return false
        if (!serializedArgs.contentEquals(other.serializedArgs)) return false
        if (createdAt != other.createdAt) return false
        if (updatedAt != other.updatedAt) return false
        if (lastSyncedAt != other.lastSyncedAt) return false
        if (state != other.state) return false
        if (refreshPolicyJson != other.refreshPolicyJson) return false

        return true
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + queryClassName.hashCode()
        // contentHashCode keeps the hash consistent with the contentEquals check in equals.
        result = 31 * result + serializedArgs.contentHashCode()
        result = 31 * result + createdAt.hashCode()
        result = 31 * result + updatedAt.hashCode()
        // A null lastSyncedAt adds 0 to the hash.
        result = 31 * result + (lastSyncedAt?.hashCode() ?: 0)
        result = 31 * result + state.hashCode()
        result = 31 * result + refreshPolicyJson.hashCode()
        return result
    }
}
