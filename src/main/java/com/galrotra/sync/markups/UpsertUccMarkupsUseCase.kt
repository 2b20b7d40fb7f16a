/*
 * Splits a mixed list of user-created content by its content item type and writes each group
 * through its matching local data source, in a fixed order: areas, distances as lines, tracks,
 * then waypoints. The first data source that returns false stops the run, so later groups are not
 * written, and this code does not roll back groups already saved. An item whose type tag does not
 * match its class causes a ClassCastException, which is logged and turned into false. Items of any
 * other type are ignored.
 */
package com.galrotra.sync.markups

import com.galrotra.core.log.Log
import com.galrotra.usercreatedcontent.data.repository.localdatasource.AreaDataSource
import com.galrotra.usercreatedcontent.data.repository.localdatasource.LineDataSource
import com.galrotra.usercreatedcontent.data.repository.localdatasource.TrackDataSource
import com.galrotra.usercreatedcontent.data.repository.localdatasource.WaypointDataSource
import com.usercreatedcontent.domain.data.contentitem.ContentItemType
import com.usercreatedcontent.domain.data.contentitem.UserCreatedContent
import com.usercreatedcontent.domain.data.markups.Area
import com.usercreatedcontent.domain.data.markups.Line
import com.usercreatedcontent.domain.data.markups.Track
import com.usercreatedcontent.domain.data.markups.Waypoint

class UpsertUccMarkupsUseCase(
    private val areaDataSource: AreaDataSource,
    private val lineDataSource: LineDataSource,
    private val trackDataSource: TrackDataSource,
    private val waypointDataSource: WaypointDataSource,
) {
    suspend operator fun invoke(markups: List<UserCreatedContent>) : Boolean {
        return try {
            // A type with no items has no key and yields null, so orEmpty passes an empty list.
            // For example, two AREA items and one TRACK give lines and waypoints empty lists.
            val type = markups.groupBy { it.contentItemType }

            // Casts run while each group is mapped, so a bad TRACK item throws only after areas
            // and lines were already upserted.
            val savedAreas = areaDataSource.upsertUccAreas(type[ContentItemType.AREA].orEmpty().map { it as Area })
            if (!savedAreas) return false

            val savedDistances = lineDataSource.upsertUccLines(type[ContentItemType.DISTANCE].orEmpty().map { it as Line })
            if (!savedDistances) return false

            val savedTracks = trackDataSource.upsertUccTracks(type[ContentItemType.TRACK].orEmpty().map { it as Track })
            if (!savedTracks) return false

            val savedWaypoints = waypointDataSource.upsertUccWaypoints(type[ContentItemType.WAYPOINT].orEmpty().map { it as Waypoint })
            savedWaypoints
        } catch (e: ClassCastException) {
            Log.e("failed to save markups, unable to cast to correct type", e, tag = "UpsertUccMarkupsUseCase")
            false
        }
    }
}
