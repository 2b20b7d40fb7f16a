/*
 * Implements TrackRepository by forwarding each track read and write to a TrackDataSource, adding
 * only small conversions. The legacy save methods write to the data source first and then ask
 * SyncWorkManager to sync the saved uuids to the server. Visibility updates are not queued for
 * sync here. Their success is judged by whether the data source updated one row per requested
 * uuid.
 */
package com.galrotra.repository

import com.galrotra.geometry.ONXPoint
import com.galrotra.markups.data.entity.Track
import com.galrotra.markups.data.entity.TrackpointDto
import com.galrotra.sync.SyncWorkManager
import com.galrotra.sync.UccEventCheckerUtility
import com.galrotra.usercreatedcontent.data.repository.localdatasource.TrackDataSource
import com.usercreatedcontent.domain.repository.TrackRepository
import kotlinx.coroutines.flow.Flow
import com.usercreatedcontent.domain.data.markups.Track as UccTrack

class TrackRepositoryImpl(
    private val datasource: TrackDataSource,
    private val syncWorkManager: SyncWorkManager,
    private val uccEventChecker: UccEventCheckerUtility,
) : TrackRepository {
    @Deprecated("")
    override suspend fun getAllLegacyTracks(): List<Track> = datasource.getAllNonDeletedLegacyTracks()

    @Deprecated("")
    override suspend fun getAllLegacyTracksNoGeometry(): List<Track> = datasource.getAllNonDeletedLegacyTracksNoGeometry()

    @Deprecated("")
    override suspend fun getLegacyTracksByIds(uuids: List<String>): List<Track> = datasource.getLegacyTracksByIds(uuids)

    override fun getNonDeletedTrackCountAsFlow(): Flow<Int> = datasource.getNonDeletedTrackCountAsFlow()

    @Deprecated("")
    override suspend fun getLegacyTrackById(uuid: String): Track? = datasource.getNonDeletedLegacyTrack(uuid = uuid)

    /**
     * Each stored trackpoint keeps only latitude, longitude and altitude, in the order the data
     * source returns them.
     */
    override suspend fun getTrackONXPoints(uuid: String): List<ONXPoint> =
        datasource.getTrackPointDTOs(uuid = uuid).map { ONXPoint(latitude = it.latitude, longitude = it.longitude, altitude = it.altitude) }

    override suspend fun getTrackPointDTOs(uuid: String): List<TrackpointDto> = datasource.getTrackPointDTOs(uuid = uuid)

    override suspend fun getUccTrack(uuid: String): UccTrack? {
        return datasource.getUccTrack(uuid = uuid)
    }

    @Deprecated("")
    override suspend fun saveLegacyTrack(track: Track): Boolean {
        val updated = datasource.upsertLegacyTrack(track)
        // Sync is queued after the upsert whatever its result, so a false return still schedules a
        // sync for this uuid.
        syncWorkManager.enqueueSyncMarkupToServer(track.uuid)
        return updated
    }

    @Deprecated("")
    override suspend fun saveLegacyTracks(tracks: List<Track>): Boolean {
        val updated = datasource.upsertLegacyTracks(tracks)
        // A single sync request covers every uuid in the batch; an empty list queues an empty
        // request.
        syncWorkManager.enqueueSyncMarkupsToServer(markupUUIDs = tracks.map { it.uuid })
        return updated
    }

    override suspend fun updateTracksVisibility(
        uuids: List<String>,
        isVisible: Boolean,
    ): Boolean {
        val updateCount = datasource.updateTracksVisibility(uuids, isVisible)
        // Example: 3 uuids with 2 rows updated gives false, and a uuid listed twice can lower the
        // count the same way. An empty list is true if the data source reports 0.
        return updateCount == uuids.size
    }
}
