/*
 * Maps a content_item row to its full domain object. It picks the repository that owns the row's
 * type and fetches by the row's id. Each type reads from exactly one repository. The result is
 * null for UNKNOWN, or when the chosen lookup returns null.
 */
package com.usercreatedcontent.domain.usecase

import com.usercreatedcontent.domain.data.contentitem.ContentItem
import com.usercreatedcontent.domain.data.contentitem.ContentItemType
import com.usercreatedcontent.domain.data.contentitem.UserCreatedContent
import com.usercreatedcontent.domain.repository.AreaRepository
import com.usercreatedcontent.domain.repository.CollectionRepository
import com.usercreatedcontent.domain.repository.LineRepository
import com.usercreatedcontent.domain.repository.RouteRepository
import com.usercreatedcontent.domain.repository.TrackRepository
import com.usercreatedcontent.domain.repository.WaypointRepository

/** Loads the full object (waypoint, track, line, area, route or folder) behind a content_item row. */
class GetUccDomainObjectForContentItemUseCase(
    private val waypointRepository: WaypointRepository,
    private val trackRepository: TrackRepository,
    private val lineRepository: LineRepository,
    private val areaRepository: AreaRepository,
    private val routeRepository: RouteRepository,
    private val collectionRepository: CollectionRepository,
) {
    suspend operator fun invoke(contentItem: ContentItem): UserCreatedContent? {
        val id = contentItem.contentItemId
        // The when is the return value and has no else branch. Any new ContentItemType therefore
        // fails to compile here until it gets its own branch.
        return when (contentItem.contentItemType) {
            ContentItemType.WAYPOINT -> waypointRepository.getUccWaypoint(id)
            ContentItemType.TRACK -> trackRepository.getUccTrack(id)
            // DISTANCE items are lines, so they are read from the line repository.
            ContentItemType.DISTANCE -> lineRepository.getUccLine(id)
            ContentItemType.AREA -> areaRepository.getUccArea(id)
            // Routes are keyed by the same content item id, so getRouteById receives the row's id
            // unchanged.
            ContentItemType.ROUTE -> routeRepository.getRouteById(id)
            ContentItemType.COLLECTION -> collectionRepository.fetchCollection(id)
            ContentItemType.UNKNOWN -> null
        }
    }
}
