package com.galrotra.usercreatedcontent.data.repository.localdatasource

import com.galrotra.common.color.RGBAColor
import com.galrotra.geometry.ONXLineString
import com.galrotra.markups.data.entity.Line
import kotlinx.coroutines.flow.Flow

/**
 * Data source responsible for handling all Lines persistence operations
 */
interface LineDataSource {
    /**
     * Fetch the [ONXLineString] for the given Line UUID
     */
    suspend fun getLineGeometryObject(uuid: String): ONXLineString?

    //region UCC Line methods

    /**
     * Query for a UCC [com.usercreatedcontent.domain.data.markups.Line]
     */
    suspend fun getUccLine(uuid: String): com.usercreatedcontent.domain.data.markups.Line?

    /**
     * Fetch the non-deleted UCC [com.usercreatedcontent.domain.data.markups.Line] from the given UUID
     */
    suspend fun getNonDeletedUccLine(uuid: String): com.usercreatedcontent.domain.data.markups.Line?

    /**
     * Batch insert a list of UCC [com.usercreatedcontent.domain.data.markups.Line]s
     */
    suspend fun upsertUccLines(lines: List<com.usercreatedcontent.domain.data.markups.Line>): Boolean
    //endregion

    //region Legacy Line methods
    /**
     * Fetch the non-deleted legacy [Line] from the given UUID
     */
    @Deprecated("Map marker data is no longer needed, we should only need the UCC Line object. " +
            "Callers should be replaced and using this function close to when DB migration is complete.",
        replaceWith = ReplaceWith("getNonDeletedUccLine(uuid)"))
    /**
     * Returns null when no non-deleted Line has this UUID. The suggested replacement keeps that
     * rule but returns the UCC Line model instead of the legacy entity, so fields that exist only
     * on the legacy entity are not carried over.
     */
    suspend fun getNonDeletedLegacyLine(uuid: String): Line?

    /**
     * Get a list of non-deleted lines as a Flow
     */
    @Deprecated("Map marker data is no longer needed, we should only need the UCC Line object. " +
            "Callers should be replaced and using this function close to when DB migration is complete.",
        replaceWith = ReplaceWith("getAllNonDeletedUccLinesAsFlow()"))
    /**
     * Not suspending: collect the Flow instead of awaiting it. Each emission is the full list of
     * non-deleted UCC lines, not only the lines that changed, and an empty list means no lines
     * remain.
     */
    fun getAllNonDeletedUccLinesAsFlow(): Flow<List<com.usercreatedcontent.domain.data.markups.Line>>
    /**
     * Get a list of non-deleted lines
     */
    @Deprecated("Legacy Line objects should not be queried directly from DB.")
    suspend fun getAllNonDeletedLegacyLines(): List<Line>

    /**
     * Batch update Line isVisible values for the given list of UUIDs; returns the number of updated rows
     */
    suspend fun updateLinesVisibility(uuids: List<String>, isVisible: Boolean): Int

    /**
     * Batch insert a list of legacy [Line]s
     */
    @Deprecated("Migrate to upsertUccLines(); legacy Line objects should not be upserted directly to DB if not used by the domain layer.")
    suspend fun upsertLegacyLines(lines: List<Line>): Boolean

    /**
     * Insert a legacy [Line]
     */
    @Deprecated("Migrate to upsertUccTrack(); legacy Line objects should not be upserted directly to DB if not used by the domain layer.")
    suspend fun upsertLegacyLine(line: Line): Boolean
    //endregion

    /**
     * Get Last Used Line Color
     */
    suspend fun getLastUsedLineColor(): RGBAColor?
}
