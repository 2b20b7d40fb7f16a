package com.galrotra.galrotra.content.data.repository

import com.galrotra.geometry.ONXPoint
import com.galrotra.markups.data.entity.Area
import com.galrotra.markups.data.entity.Line
import com.galrotra.markups.data.entity.Markup
import com.galrotra.markups.data.entity.Track
import com.galrotra.markups.data.entity.TrackpointDto
import com.galrotra.markups.data.entity.Waypoint
import com.usercreatedcontent.domain.data.contentitem.ContentItemType
import com.usercreatedcontent.domain.repository.AreaRepository
import com.usercreatedcontent.domain.repository.ContentItemRepository
import com.usercreatedcontent.domain.repository.LineRepository
import com.usercreatedcontent.domain.repository.TrackRepository
import com.usercreatedcontent.domain.repository.WaypointRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import javax.inject.Inject
import javax.inject.Singleton

/**
 * The legacy-markup face of the user-created-content store: markups come back as the legacy
 * Waypoint/Track/Line/Area types the screens were written for. Reads are wrapped in [Result], a
 * missing item being a failure.
 */
@Singleton
class WrapperMarkupRepository @Inject constructor(
    private val contentItemRepository: ContentItemRepository,
    private val waypointRepository: WaypointRepository,
    private val trackRepository: TrackRepository,
    private val lineRepository: LineRepository,
    private val areaRepository: AreaRepository,
) {
    private val visibleMarkups = MutableStateFlow<List<Markup>>(emptyList())

    /** The markup of any type with this id. */
    suspend fun fetchMarkupForUUID(uuid: String): Result<Markup> = runCatching {
        when (contentItemRepository.getContentItemTypeByID(uuid)) {
            ContentItemType.WAYPOINT -> waypointRepository.getLegacyWaypointById(uuid)
            ContentItemType.TRACK -> trackRepository.getLegacyTrackById(uuid)
            ContentItemType.DISTANCE -> lineRepository.getLegacyLineById(uuid)
            ContentItemType.AREA -> areaRepository.getLegacyAreaById(uuid)
            else -> null
        } ?: throw NoSuchElementException("No markup $uuid")
    }

    suspend fun fetchWaypointPoint(uuid: String): Result<ONXPoint> = runCatching {
        waypointRepository.getWaypointPoint(uuid) ?: throw NoSuchElementException("No waypoint point for $uuid")
    }

    suspend fun fetchTrackPoints(uuid: String): Result<List<ONXPoint>> = runCatching { trackRepository.getTrackONXPoints(uuid) }

    /** The track's points with their recorded times. */
    suspend fun fetchTrackTrackPoints(uuid: String): Result<List<TrackpointDto>> =
        runCatching { trackRepository.getTrackPointDTOs(uuid) }

    suspend fun fetchLinePoints(uuid: String): Result<List<ONXPoint>> = runCatching { lineRepository.getLinePoints(uuid) }

    suspend fun fetchAreaPoints(uuid: String): Result<List<ONXPoint>> = runCatching { areaRepository.getAreaPoints(uuid) }

    /** Shows or hides markups on the map, each through the store of its type; unknown ids are skipped. */
    suspend fun updateVisibleMarkups(markupUUIDs: List<String>, isVisible: Boolean) {
        markupUUIDs.groupBy { contentItemRepository.getContentItemTypeByID(it) }.forEach { (type, uuids) ->
            when (type) {
                ContentItemType.WAYPOINT -> waypointRepository.updateWaypointsVisibility(uuids, isVisible)
                ContentItemType.TRACK -> trackRepository.updateTracksVisibility(uuids, isVisible)
                ContentItemType.DISTANCE -> lineRepository.updateLinesVisibility(uuids, isVisible)
                ContentItemType.AREA -> areaRepository.updateAreasVisibility(uuids, isVisible)
                else -> Unit
            }
        }
        refreshVisibleMarkups()
    }

    /** The markups shown on the map (legacy isSelected), as of the last [refreshVisibleMarkups]. */
    fun getVisibleMarkups(): StateFlow<List<Markup>> = visibleMarkups

    /** Reloads the shown markups of every type from the store. */
    suspend fun refreshVisibleMarkups() {
        val all: List<Markup> = listOf<List<Markup>>(
            waypointRepository.getAllLegacyWaypoints(),
            trackRepository.getAllLegacyTracksNoGeometry(),
            lineRepository.getAllLegacyLines(),
            areaRepository.getAllLegacyAreas(),
        ).flatten()
        visibleMarkups.value = all.filter { it.isSelected }
    }

    /** Stores the markup in the store of its type, which queues its upload. */
    suspend fun saveMarkup(markup: Markup): Result<Markup> = runCatching {
        val saved = when (markup) {
            is Waypoint -> waypointRepository.saveLegacyWaypoint(markup)
            is Track -> trackRepository.saveLegacyTrack(markup)
            is Line -> lineRepository.saveLegacyLine(markup)
            is Area -> areaRepository.saveLegacyArea(markup)
            else -> throw IllegalArgumentException("Unsupported markup type ${markup.type}")
        }
        check(saved) { "Markup ${markup.uuid} was not saved" }
        markup
    }

    /** Marks the markups deleted, which queues their removal from the server. */
    suspend fun setMarkupsDeleted(markups: List<Markup>): Result<Unit> = setMarkupsDeletedByUuid(markups.map { it.uuid })

    suspend fun setMarkupsDeletedByUuid(markupsIdToDelete: List<String>): Result<Unit> = runCatching {
        check(contentItemRepository.setContentItemsDeletedStatus(markupsIdToDelete, true)) { "Markups were not marked deleted" }
    }
}
