package com.galrotra.usercreatedcontent.data.repository.localdatasource

import com.galrotra.markups.data.entity.Track
import com.galrotra.markups.data.entity.TrackpointDto
import kotlinx.coroutines.flow.Flow

/**
 * Data source responsible for handling all tracks persistence operations
 */
interface TrackDataSource {


    /**
     * Fetch the non-deleted [Track] from the given UUID
     */
    @Deprecated("Map marker data is no longer needed, we should only need the UCC Track object. " +
            "Callers should be replaced and using this function close to when DB migration is complete.",
        replaceWith = ReplaceWith("getUccTrack(uuid)"))
    /**
     * Returns null when no non-deleted Track has this UUID. The suggested replacement,
     * getUccTrack, does not say it excludes deleted tracks. A caller switched over should not
     * assume a deleted track still comes back as null.
     */
    suspend fun getNonDeletedLegacyTrack(uuid: String): Track?

    /**
     * Get the [com.usercreatedcontent.domain.data.markups.Track] for the given UUID
     */
    suspend fun getUccTrack(uuid: String): com.usercreatedcontent.domain.data.markups.Track?

    /**
     * Get all non-deleted tracks [Track]
     */
    @Deprecated("Map marker data is no longer needed, we should only need the UCC Track object. " +
            "Callers should be replaced and using legacy tracks close to when DB migration is complete.")
    /**
     * No replaceWith is given, so callers must pick a substitute themselves. This loads each track
     * with its track points. getAllNonDeletedLegacyTracksNoGeometry skips the points when only the
     * track fields are needed.
     */
    suspend fun getAllNonDeletedLegacyTracks(): List<Track>

    /**
     * Get the track point DTOs for the given track UUID
     */
    suspend fun getTrackPointDTOs(uuid: String): List<TrackpointDto>

    /**
     * Get the number of non-deleted tracks as a [Flow] of [Int]
     */
    fun getNonDeletedTrackCountAsFlow(): Flow<Int>

    /**
     * Batch insert a list of [com.usercreatedcontent.domain.data.markups.Track]s
     */
    suspend fun upsertUccTracks(tracks: List<com.usercreatedcontent.domain.data.markups.Track>): Boolean

    /**
     * Insert a legacy [Track]
     */
    @Deprecated("Migrate to upsertUcctrack(); legacy Track objects should not be upserted directly to DB if not used by the domain layer.")
    suspend fun upsertLegacyTrack(track: Track): Boolean

    /**
     * Insert a list of legacy [Track]s
     */
    @Deprecated("Migrate to upsertUccTracks(); legacy Track objects should not be upserted directly to DB if not used by the domain layer.")
    suspend fun upsertLegacyTracks(tracks: List<Track>): Boolean

    /**
     * Get legacy [Track]s from a given list of [uuids]
     */
    @Deprecated("Don't use unless needed for data migration.")
    suspend fun getLegacyTracksByIds(uuids: List<String>): List<Track>

    /**
     * Get all non-deleted legacy tracks without their corresponding legacy TrackPoints (geometry) for faster querying
     */
    @Deprecated("Don't use; legacy Tracks should not be queried directly to DB.")
    suspend fun getAllNonDeletedLegacyTracksNoGeometry(): List<Track>

    /**
     * Batch update Track isVisible values for the given list of UUIDs; returns the number of updated rows
     */
    suspend fun updateTracksVisibility(uuids: List<String>, isVisible: Boolean): Int
}
