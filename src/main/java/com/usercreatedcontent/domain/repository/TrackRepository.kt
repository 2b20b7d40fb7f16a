/*
 * Declares storage access for tracks in the legacy markups Track entity and the new Track model
 * (imported as UccTrack). Geometry is offered in two shapes, ONXPoint lists and TrackpointDto
 * lists, and one read returns legacy tracks without geometry. The count of non-deleted tracks is
 * the only member that is not suspend; it is returned as a Flow.
 */
package com.usercreatedcontent.domain.repository

import com.galrotra.geometry.ONXPoint
import com.galrotra.markups.data.entity.Track
import com.galrotra.markups.data.entity.TrackpointDto
import kotlinx.coroutines.flow.Flow
import com.usercreatedcontent.domain.data.markups.Track as UccTrack

/** Tracks in the user-created-content store, in both the new and the legacy model. */
interface TrackRepository {
    suspend fun getAllLegacyTracks(): List<Track>
    suspend fun getAllLegacyTracksNoGeometry(): List<Track>
    suspend fun getLegacyTracksByIds(uuids: List<String>): List<Track>
    fun getNonDeletedTrackCountAsFlow(): Flow<Int>
    suspend fun getLegacyTrackById(uuid: String): Track?
    suspend fun getTrackONXPoints(uuid: String): List<ONXPoint>
    suspend fun getTrackPointDTOs(uuid: String): List<TrackpointDto>
    suspend fun getUccTrack(uuid: String): UccTrack?
    suspend fun saveLegacyTrack(track: Track): Boolean
    suspend fun saveLegacyTracks(tracks: List<Track>): Boolean
    suspend fun updateTracksVisibility(uuids: List<String>, isVisible: Boolean): Boolean
}
