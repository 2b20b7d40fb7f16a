package com.galrotra.usercreatedcontent.data.repository.localdatasource

import com.galrotra.geometry.ONXPolygon
import com.galrotra.markups.data.entity.Area
import com.usercreatedcontent.domain.data.markups.FillAndLineColorHolder
import kotlinx.coroutines.flow.Flow

/**
 * Data source responsible for handling all Areas persistence operations
 */
interface AreaDataSource {
    /**
     * Fetch the [ONXPolygon] for the given Area UUID
     */
    suspend fun getAreaGeometryObject(uuid: String): ONXPolygon?

    //region UCC Area methods
    /**
     * Fetch the UCC [com.usercreatedcontent.domain.data.markups.Area] from the given UUID
     */
    suspend fun getUccArea(uuid: String): com.usercreatedcontent.domain.data.markups.Area?

    /**
     * Fetch the non-deleted UCC [com.usercreatedcontent.domain.data.markups.Area] for the given UUID
     */
    suspend fun getNonDeletedUccArea(uuid: String): com.usercreatedcontent.domain.data.markups.Area?

    /**
     * Batch insert a list of UCC [com.usercreatedcontent.domain.data.markups.Area]s
     */
    suspend fun upsertUccAreas(areas: List<com.usercreatedcontent.domain.data.markups.Area>): Boolean
    //endregion

    //region Legacy Area methods
    /**
     * Fetch the legacy [Area] from the given UUID
     */
    @Deprecated("Map marker data is no longer needed, we should only need the legacy area object. " +
            "Callers should be replaced and using this function close to when DB migration is complete.",
        replaceWith = ReplaceWith("getNonDeletedUccArea(uuid)"))
    /**
     * Returns null when no Area matches the UUID. Unlike the suggested replacement, this method's
     * doc does not say deleted areas are left out. A caller switched to getNonDeletedUccArea may
     * therefore get null for a deleted area where it used to get a value.
     */
    suspend fun getLegacyArea(uuid: String): Area?

    /**
     * Get a list of non-deleted areas as a Flow of UCC objects
     */
    @Deprecated("Map marker data is no longer needed, we should only need the UCC area object. " +
            "Callers should be replaced and using this function close to when DB migration is complete.",
        replaceWith = ReplaceWith("getAllNonDeletedUccAreasAsFlow()"))
    /**
     * Not suspending: collect the Flow instead of awaiting it. Each emission is a whole list of
     * non-deleted UCC areas, not a change set, so an empty list means no areas remain.
     */
    fun getAllNonDeletedUccAreasAsFlow(): Flow<List<com.usercreatedcontent.domain.data.markups.Area>>
    /**
     * Get a list of non-deleted legacy areas
     */
    suspend fun getAllNonDeletedLegacyAreas(): List<Area>

    /**
     * Batch update Area isVisible values for the given list of UUIDs; returns the number of updated rows
     */
    suspend fun updateAreasVisibility(uuids: List<String>, isVisible: Boolean): Int

    /**
     * Batch insert a list of legacy [Area]s
     */
    @Deprecated("Migrate to upsertUccAreas(); legacy Area objects should not be upserted directly to DB if not used by the domain layer.")
    suspend fun upsertLegacyAreas(areas: List<Area>): Boolean

    /**
     * Insert a legacy [Area]
     */
    @Deprecated("Migrate to upsertUccArea(); legacy Area objects should not be upserted directly to DB if not used by the domain layer.")
    suspend fun upsertLegacyArea(area: Area): Boolean
    //endregion

    /**
     * Get Last Used Area Fill and Line Color
     */
    suspend fun getLastUsedAreaFillAndLineColor(): FillAndLineColorHolder?
}
