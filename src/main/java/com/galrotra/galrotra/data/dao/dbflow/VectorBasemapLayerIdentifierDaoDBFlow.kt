/*
 * Keeps a local DBFlow table of pairs linking a basemap layer info name to a vector basemap layer
 * id. Inserts are written with an ignore-on-conflict clause, reads map every row into a
 * VectorBasemapLayerIdentifierDto, and deletes match on both columns together. Errors are logged
 * first and then handed to CoroutineUtils.rethrowIfCancelled, after which each method falls back
 * to -1 or a failed Result.
 */
package com.galrotra.galrotra.data.dao.dbflow

import com.galrotra.common.utils.CoroutineUtils
import com.galrotra.galrotra.basemaps.v2.vector.VectorBasemapLayerIdentifierDto
import com.galrotra.galrotra.data.dao.VectorBasemapLayerIdentifierDao
import com.galrotra.galrotra.data.tables.dbflow.VectorBasemapLayerIdentifierTable
import com.galrotra.galrotra.data.tables.dbflow.VectorBasemapLayerIdentifierTable_Table
import com.raizlabs.android.dbflow.sql.language.SQLite
import timber.log.Timber

class VectorBasemapLayerIdentifierDaoDBFlow :
    VectorBasemapLayerIdentifierDao<VectorBasemapLayerIdentifierDto> {

    override suspend fun insertIdentifier(vectorLayerIdentifier: VectorBasemapLayerIdentifierDto): Long {
        try {
            // values is positional, so the name and the id must appear in the table's column
            // order. orIgnore makes SQLite skip a conflicting row instead of raising an error.
            return SQLite.insert(VectorBasemapLayerIdentifierTable::class.java)
                .values(
                    vectorLayerIdentifier.basemapLayerInfoName,
                    vectorLayerIdentifier.vectorBasemapLayerId
                )
                .orIgnore()
                .executeInsert()
        } catch (t: Throwable) {
            Timber.e(t, "DBFlow Failed to insert vector basemap identifier")
            // If this call returns normally, control leaves the catch block and reaches the
            // fallback return below.
            CoroutineUtils.rethrowIfCancelled(t)
        }
        // The inserted row id from executeInsert is passed on. Callers get -1 on failure.
        return -1L
    }

    override suspend fun fetchAllIdentifiers(): List<VectorBasemapLayerIdentifierDto> {
        return fetchAllIdentifiersResult().getOrDefault(emptyList())
    }

    /**
     * Reads the whole table with no filter. An empty table gives a successful empty list, and only
     * a thrown error produces a failure.
     */
    fun fetchAllIdentifiersResult(): Result<List<VectorBasemapLayerIdentifierDto>> {
        return try {
            Result.success(
                SQLite.select()
                    .from(VectorBasemapLayerIdentifierTable::class.java)
                    .queryList()
                    .map { table ->
                        VectorBasemapLayerIdentifierDto(
                            table.basemapLayerInfoName,
                            table.vectorBasemapLayerId
                        )
                    }
            )
        } catch (t: Throwable) {
            Timber.e(t, "Failed to retrieve all vector basemap identifiers")
            CoroutineUtils.rethrowIfCancelled(t)
            Result.failure(t)
        }
    }

    /**
     * Only rows matching both fields are deleted. The return value is the deleted row count, or
     * -1 on failure.
     */
    override suspend fun deleteIdentifier(vectorLayerIdentifier: VectorBasemapLayerIdentifierDto): Int {
        try {
            // executeUpdateDelete reports a Long count that is narrowed to Int here; a result of 0
            // means no row held both values.
            return SQLite.delete(VectorBasemapLayerIdentifierTable::class.java)
                .where(
                    VectorBasemapLayerIdentifierTable_Table
                        .basemapLayerInfoName.eq(vectorLayerIdentifier.basemapLayerInfoName)
                )
                .and(
                    VectorBasemapLayerIdentifierTable_Table
                        .vectorBasemapLayerId.eq(vectorLayerIdentifier.vectorBasemapLayerId)
                )
                .executeUpdateDelete().toInt()
        } catch (t: Throwable) {
            Timber.e(t, "DBFlow Failed to delete vector basemap identifier")
            CoroutineUtils.rethrowIfCancelled(t)
        }
        return -1
    }
}
