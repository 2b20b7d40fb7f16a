package com.galrotra.landareas.data.repository

import com.galrotra.landareas.domain.model.LandArea
import kotlinx.coroutines.flow.Flow

/**
 * The user's land areas: a local store kept in step with the server. Local reads are flows that
 * emit again whenever the store changes.
 */
interface LandAreasRepository {
    /** Every stored land area. */
    fun getAllLandAreas(): Flow<List<LandArea>>

    /** The stored land area with this ulid, or null when it is not stored. */
    fun fetchLandAreaLocally(id: String): Flow<LandArea?>

    /** The land area with this ulid as the server has it (no value when the server has none). */
    fun fetchLandAreaRemotely(id: String): Flow<LandArea>

    /** The land areas shared under this share id. */
    suspend fun fetchLandAreaByShareId(shareId: String): List<LandArea>

    /** Inserts or replaces these land areas in the local store. */
    suspend fun updateLandAreasLocally(landAreas: List<LandArea>)

    /** Removes these land areas from the local store. */
    suspend fun deleteLandAreasLocally(ids: Collection<String>)

    /** Replaces the local store with the server's land areas. */
    suspend fun syncLandAreas()

    /** Drops everything stored locally (sign-out). */
    suspend fun clearStoredData()
}
