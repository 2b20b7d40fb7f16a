/*
 * Stores and reads tracks in the Room database, where each track is kept as a content-item row
 * plus a track row. Reads go through TrackDao and convert the rows into either the legacy Track
 * model or the UCC Track model. Writes upsert the content-item rows and then the track rows inside
 * a single database transaction, so the two tables are committed together or not at all. On a
 * SQLException the write is logged and the method returns false instead of throwing.
 */
package com.galrotra.usercreatedcontent.data.localdata.datasource

import android.database.SQLException
import androidx.room.withTransaction
import com.galrotra.core.log.Log
import com.galrotra.markups.data.entity.Track
import com.galrotra.markups.data.entity.TrackpointDto
import com.galrotra.usercreatedcontent.data.localdata.converters.toContentItemEntity
import com.galrotra.usercreatedcontent.data.localdata.converters.toTrack
import com.galrotra.usercreatedcontent.data.localdata.converters.toTrackEntity
import com.galrotra.usercreatedcontent.data.localdata.converters.toUCCTrack
import com.galrotra.usercreatedcontent.data.localdata.db.UserCreatedContentDatabase
import com.galrotra.usercreatedcontent.data.localdata.db.contentitem.ContentItemDao
import com.galrotra.usercreatedcontent.data.localdata.db.track.TrackDao
import com.galrotra.usercreatedcontent.data.repository.localdatasource.TrackDataSource
import com.usercreatedcontent.domain.data.markups.Track as UCCTrack
import kotlinx.coroutines.flow.Flow

internal class TrackDataSourceImpl(
    private val database: UserCreatedContentDatabase,
    private val trackDao: TrackDao,
    private val contentItemDao: ContentItemDao
) : TrackDataSource {

    @Deprecated("Uses the legacy Track model")
    override suspend fun getNonDeletedLegacyTrack(uuid: String): Track? {
        // Returns null when the DAO finds no non-deleted row for the uuid.
        return trackDao.getNonDeletedContentItemTrack(uuid)?.toTrack()
    }

    override suspend fun getUccTrack(uuid: String): UCCTrack? {
        // Calls getContentItemTrack, not the non-deleted query used above, and returns null when
        // the DAO yields no row.
        return trackDao.getContentItemTrack(uuid)?.toUCCTrack()
    }

    @Deprecated("Uses the legacy Track model")
    override suspend fun upsertLegacyTrack(track: Track): Boolean {
        return try {
            // If either upsert throws, withTransaction rolls back both writes, so a content item
            // is never left without its track row.
            database.withTransaction {
                contentItemDao.upsertContentItem(track.toContentItemEntity())
                trackDao.upsertTrack(track.toTrackEntity())
            }
            // Reached only after the transaction commits. Only SQLException is caught, so any
            // other exception propagates to the caller.
            true
        } catch (exception: SQLException) {
            Log.e("failed to upsert track into db", exception)
            false
        }
    }

    @Deprecated("Uses the legacy Track model")
    override suspend fun upsertLegacyTracks(tracks: List<Track>): Boolean {
        return try {
            // The whole list is written in one transaction, so one failing row leaves none of the
            // list written. An empty list still runs both upserts and returns true.
            database.withTransaction {
                contentItemDao.upsertContentItems(
                    tracks.map {
                        it.toContentItemEntity()
                    }
                )
                trackDao.upsertTracks(
                    tracks.map {
                        it.toTrackEntity()
                    }
                )
            }
            true
        } catch (exception: SQLException) {
            Log.e("failed to upsert tracks into db", exception)
            false
        }
    }

    @Deprecated("Uses the legacy Track model")
    override suspend fun getAllNonDeletedLegacyTracks(): List<Track> {
        return trackDao.getAllNonDeletedContentItemRawTracks().map { it.toTrack() }
    }

    @Deprecated("Uses the legacy Track model")
    override suspend fun getAllNonDeletedLegacyTracksNoGeometry(): List<Track> {
        // Reads metadata rows only, so the returned tracks carry no geometry.
        return trackDao.getAllNonDeletedContentItemTrackMetadata().map { it.toTrack() }
    }

    @Deprecated("Uses the legacy Track model")
    override suspend fun getLegacyTracksByIds(uuids: List<String>): List<Track> {
        return trackDao.getContentItemRawTracksByIds(uuids).map { it.toTrack() }
    }

    override suspend fun getTrackPointDTOs(uuid:String): List<TrackpointDto> {
        // A missing geometry row yields an empty list, the same result as a track that has no
        // points.
        return trackDao.getTrackGeometry(uuid)?.points?: emptyList()
    }

    override fun getNonDeletedTrackCountAsFlow(): Flow<Int> =
        trackDao.getNonDeletedTrackCountAsFlow()

    /**
     * Same transaction and failure handling as upsertLegacyTracks, but it converts from the UCC
     * Track model.
     */
    override suspend fun upsertUccTracks(tracks: List<UCCTrack>): Boolean {
        return try {
            database.withTransaction {
                contentItemDao.upsertContentItems(
                    tracks.map {
                        it.toContentItemEntity()
                    }
                )
                trackDao.upsertTracks(
                    tracks.map {
                        it.toTrackEntity()
                    }
                )
            }
            true
        } catch (exception: SQLException) {
            Log.e("failed to upsert tracks into db", exception)
            false
        }
    }

    override suspend fun updateTracksVisibility(
        uuids: List<String>, isVisible: Boolean
    ): Int = trackDao.updateTracksVisibility(uuids, isVisible)
}
