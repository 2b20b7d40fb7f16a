package com.galrotra.core.supergraph.domain

import com.galrotra.core.supergraph.RefreshPolicy
import kotlinx.datetime.Instant

/**
 * Internal storage representation of a saved query.
 *
 * This class holds the persisted metadata for a saved query in the internal cache.
 * Unlike [SavedQuery], this contains all data needed to restore the saved query,
 * including query arguments, timestamps, and refresh policy.
 *
 * @property id Identifier of the saved query.
 * @property queryClassName Fully qualified class name of the GraphQL query (Query class from Apollo).
 * @property serializedArgs Serialized query arguments as bytes.
 * @property createdAt When this record was first created.
 * @property updatedAt When this record was last modified.
 * @property lastSyncedAt When data was last successfully refreshed. Null if never synced.
 * @property state Name of the [SavedQueryState].
 * @property refreshPolicy The [RefreshPolicy] of the saved query.
 */
data class SavedQueryRecord(
    val id: String,
    val queryClassName: String,
    val serializedArgs: ByteArray,
    val createdAt: Instant,
    val updatedAt: Instant,
    val lastSyncedAt: Instant?,
    val state: String,
    val refreshPolicy: RefreshPolicy,
) {
    // Compares serializedArgs by content rather than by reference
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Exact class match keeps equals symmetric; a record never equals an instance of any other
        // class.
        if (javaClass != other?.javaClass) return false

        other as SavedQueryRecord

        if (id != other.id) return false
        if (queryClassName != other.queryClassName) return false
        // ByteArray equality is by reference, so two records read from storage with identical args
        // would otherwise never be equal.
        if (!serializedArgs.contentEquals(other.serializedArgs)) return false
        if (createdAt != other.createdAt) return false
        if (updatedAt != other.updatedAt) return false
        if (lastSyncedAt != other.lastSyncedAt) return false
        if (state != other.state) return false
        if (refreshPolicy != other.refreshPolicy) return false

        return true
    }

    /**
     * Must hash exactly the fields equals compares, so records that are equal always share a hash
     * code.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + queryClassName.hashCode()
        // contentHashCode pairs with contentEquals above; an identity hash here would put equal
        // records in different hash buckets.
        result = 31 * result + serializedArgs.contentHashCode()
        result = 31 * result + createdAt.hashCode()
        result = 31 * result + updatedAt.hashCode()
        result = 31 * result + (lastSyncedAt?.hashCode() ?: 0)
        result = 31 * result + state.hashCode()
        result = 31 * result + refreshPolicy.hashCode()
        return result
    }
}
