package com.galrotra.galrotra.content.data.repository

import com.galrotra.common.migration.MarkupType
import com.galrotra.common.result.Failure
import com.galrotra.common.result.ONXResult
import com.galrotra.common.result.Success
import com.galrotra.common.time.toDate
import com.galrotra.data.sharing.SharingApi
import com.galrotra.galrotra.data.MarkupsDatabaseDataSource
import com.galrotra.network.markups.converters.toArea
import com.galrotra.network.markups.converters.toLine
import com.galrotra.network.markups.converters.toTrack
import com.galrotra.network.markups.converters.toWaypoint
import com.galrotra.usercreatedcontent.data.repository.remotedatasource.UserCreatedCollectionRemoteDataSource
import com.usercreatedcontent.domain.data.markups.converters.toLegacyArea
import com.usercreatedcontent.domain.data.markups.converters.toLegacyLine
import com.usercreatedcontent.domain.data.markups.converters.toLegacyTrack
import com.usercreatedcontent.domain.data.markups.converters.toLegacyWaypoint
import com.galrotra.galrotra.collections.CollectionsCommon
import com.galrotra.galrotra.collections.ContentCollection
import com.galrotra.galrotra.collections.ContentCollectionEntity
import com.galrotra.galrotra.collections.ContentCollectionModel
import com.galrotra.galrotra.collections.permissions.ContentCollectionPermission
import com.galrotra.galrotra.collections.permissions.ContentCollectionPermissions
import com.galrotra.geometry.ONXPoint
import com.galrotra.geometry.ONXPolygon
import com.galrotra.geometry.utils.toMapboxPolygon
import com.galrotra.geometry.utils.toPoint
import com.mapbox.turf.TurfJoins
import com.galrotra.markups.data.entity.Area
import com.galrotra.markups.data.entity.Line
import com.galrotra.markups.data.entity.Markup
import com.galrotra.markups.data.entity.MarkupGeoJsonReader
import com.galrotra.markups.data.entity.Track
import com.galrotra.markups.data.entity.TrackpointDto
import com.galrotra.markups.data.entity.Waypoint
import com.usercreatedcontent.domain.data.collections.Collection
import com.usercreatedcontent.domain.data.collections.CollectionItem
import com.usercreatedcontent.domain.repository.PhotoRepository
import com.galrotra.galrotra.people.OtherAccountInfo
import com.galrotra.galrotra.retrofit.XgpsAPI
import kotlinx.coroutines.flow.first
import com.usercreatedcontent.domain.data.contentitem.ContentItemType
import com.usercreatedcontent.domain.repository.CollectionRepository
import com.usercreatedcontent.domain.repository.AreaRepository
import com.usercreatedcontent.domain.repository.ContentItemRepository
import com.usercreatedcontent.domain.repository.LineRepository
import com.usercreatedcontent.domain.repository.TrackRepository
import com.usercreatedcontent.domain.repository.WaypointRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.datetime.Clock
import java.util.Date
import java.util.UUID
import javax.inject.Inject
import kotlin.math.roundToInt
import com.galrotra.galrotra.markups.MarkupAuxiliaryData
import com.galrotra.usercreatedcontent.data.repository.localdatasource.WaypointDataSource
import com.usercreatedcontent.domain.data.wind.WindConditionData
import javax.inject.Singleton
import com.galrotra.galrotra.waypoints.AppWaypointIcons
import com.galrotra.galrotra.waypoints.AppWaypoints
import com.galrotra.galrotra.waypoints.WaypointIcon
import com.galrotra.galrotra.waypoints.WaypointRGBAColorPair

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
    /** The folders' store, its legacy mirror and the servers of shared content (member-injected, so the markup-only constructor stays as it is). */
    @Inject
    lateinit var collectionRepository: CollectionRepository

    @Inject
    lateinit var legacyCollections: MarkupsDatabaseDataSource

    @Inject
    lateinit var collectionRemoteDataSource: UserCreatedCollectionRemoteDataSource

    @Inject
    lateinit var sharingApi: SharingApi

    @Inject
    lateinit var markupRemoteDataSource: com.galrotra.usercreatedcontent.data.repository.remotedatasource.UserCreatedContentRemoteDataSource

    @Inject
    lateinit var upsertUccMarkups: com.galrotra.sync.markups.UpsertUccMarkupsUseCase

    @Inject
    lateinit var photoRepository: PhotoRepository

    @Inject
    lateinit var xgpsAPI: XgpsAPI

    @Inject
    lateinit var userRepository: com.galrotra.galrotra.account.domain.UserRepository

    @Inject
    lateinit var waypointDataSource: WaypointDataSource

    private val visibleMarkups = MutableStateFlow<List<Markup>>(emptyList())

    /** A waypoint's last fetched wind, kept on its row of the waypoint table (empty for any other markup). */
    suspend fun fetchMarkupAuxiliaryData(uuid: String): MarkupAuxiliaryData =
        waypointDataSource.getUccWaypoint(uuid)?.windConditionData
            .let { MarkupAuxiliaryData(uuid, it?.speed?.toDouble(), it?.direction?.toDouble()) }

    suspend fun saveMarkupAuxiliaryData(data: MarkupAuxiliaryData) {
        val waypoint = waypointDataSource.getUccWaypoint(data.markupUuid) ?: return
        val wind = WindConditionData(data.speed?.roundToInt(), data.direction?.roundToInt())
        waypointDataSource.upsertUccWaypoints(listOf(waypoint.copy(windConditionData = wind)))
    }

    /** The markup of any type with this id. */
    suspend fun fetchMarkupForUUID(uuid: String): Result<Markup> = runCatching {
        when (contentItemRepository.getContentItemTypeByID(uuid)) {
            ContentItemType.WAYPOINT -> waypointRepository.getLegacyWaypointById(uuid)
            ContentItemType.TRACK -> trackRepository.getLegacyTrackById(uuid)
            ContentItemType.DISTANCE -> lineRepository.getLegacyLineById(uuid)
            ContentItemType.AREA -> areaRepository.getLegacyAreaById(uuid)
            else -> null
        } ?: throw NoSuchElementException("No markup $uuid")
    }.onFailure(com.galrotra.common.utils.CoroutineUtils::rethrowIfCancelled) // a cancelled read is no missing markup

    suspend fun fetchWaypointPoint(uuid: String): Result<ONXPoint> = runCatching {
        waypointRepository.getWaypointPoint(uuid) ?: throw NoSuchElementException("No waypoint point for $uuid")
    }

    suspend fun fetchTrackPoints(uuid: String): Result<List<ONXPoint>> = runCatching { trackRepository.getTrackONXPoints(uuid) }

    /** The track's points with their recorded times. */
    suspend fun fetchTrackTrackPoints(uuid: String): Result<List<TrackpointDto>> =
        runCatching { trackRepository.getTrackPointDTOs(uuid) }

    suspend fun fetchLinePoints(uuid: String): Result<List<ONXPoint>> = runCatching { lineRepository.getLinePoints(uuid) }

    suspend fun fetchAreaPoints(uuid: String): Result<List<ONXPoint>> = runCatching { areaRepository.getAreaPoints(uuid) }

    /** The points of [markup] (a route's from its GeoJSON); throws when they can't be read. */
    suspend fun fetchPoints(markup: Markup): List<ONXPoint> = when (markup) {
        is Track -> fetchTrackPoints(markup.uuid).getOrThrow()
        is Line -> fetchLinePoints(markup.uuid).getOrThrow()
        is Area -> fetchAreaPoints(markup.uuid).getOrThrow()
        is Waypoint -> listOf(fetchWaypointPoint(markup.uuid).getOrThrow())
        else -> MarkupGeoJsonReader().generateCoordsFromGeoJson(markup.geoJson)
    }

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

    /** Reloads the shown markups each time the store's items change (saved, received, removed, from any screen), while collected. */
    suspend fun followVisibleMarkups() = contentItemRepository.getAllContentItems().collect { refreshVisibleMarkups() }

    /** [markup] as it is now takes its older copy's place among the shown markups (is added when new); one not shown leaves them. */
    fun upsertVisibleMarkup(markup: Markup) {
        val shown = visibleMarkups.value
        val at = shown.indexOfFirst { it.uuid == markup.uuid }
        visibleMarkups.value = when {
            !markup.isSelected -> shown.filterNot { it.uuid == markup.uuid }
            at >= 0 -> shown.toMutableList().apply { set(at, markup) }
            else -> shown + markup
        }
    }

    /** [markup] leaves the shown markups. */
    fun removeVisibleMarkup(markup: Markup) {
        visibleMarkups.value = visibleMarkups.value.filterNot { it.uuid == markup.uuid }
    }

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

    /**
     * Keeps a copy of the shared [markup] as the signed-in user's own (a new id, not yet on the
     * server, shared with no one); null when it can't be kept.
     */
    suspend fun copySharedMarkup(markup: Markup): Markup? {
        val owner = userRepository.currentUserIdOrEmpty.takeIf { it.isNotEmpty() } ?: return null
        val uuid = UUID.randomUUID().toString()
        val now = Date()
        val copy = when (markup) {
            is Waypoint -> markup.copy(uuid = uuid, userUUID = owner, created = now, updated = now, hasBeenShared = false, isOnServer = false, isDeleted = false, isAheadOfServer = true, permissions = null, lastUpdatedOnServer = null)
            is Track -> markup.copy(uuid = uuid, userUUID = owner, created = now, updated = now, hasBeenShared = false, isOnServer = false, isDeleted = false, isAheadOfServer = true, permissions = null, lastUpdatedOnServer = null)
            is Line -> markup.copy(uuid = uuid, userUUID = owner, created = now, updated = now, hasBeenShared = false, isOnServer = false, isDeleted = false, isAheadOfServer = true, permissions = null, lastUpdatedOnServer = null)
            is Area -> markup.copy(uuid = uuid, userUUID = owner, created = now, updated = now, hasBeenShared = false, isOnServer = false, isDeleted = false, isAheadOfServer = true, permissions = null, lastUpdatedOnServer = null)
            else -> return null
        }
        return saveMarkup(copy).getOrNull()
    }

    /** Marks the markups deleted, which queues their removal from the server. */
    suspend fun setMarkupsDeleted(markups: List<Markup>): Result<Unit> = setMarkupsDeletedByUuid(markups.map { it.uuid })

    suspend fun setMarkupDeleted(markup: Markup): Result<Unit> = setMarkupsDeleted(listOf(markup))

    suspend fun setMarkupsDeletedByUuid(markupsIdToDelete: List<String>): Result<Unit> = runCatching {
        check(contentItemRepository.setContentItemsDeletedStatus(markupsIdToDelete, true)) { "Markups were not marked deleted" }
    }

    /** Marks the routes deleted, which queues their removal from the server. */
    suspend fun deleteRoutes(routeIds: List<String>): Result<Unit> = setMarkupsDeletedByUuid(routeIds)

    /**
     * Creates a folder (a land-area folder when [isLandArea]) owned by [userId], which may add
     * content to it; it is queued for upload.
     */
    suspend fun createCollection(userId: String, title: String, isLandArea: Boolean = false): ONXResult<ContentCollection> = onx {
        val now = Clock.System.now()
        val collection = Collection(
            contentItemId = UUID.randomUUID().toString(), createdAt = now, deleted = false, isAheadOfServer = true,
            isOnServer = false, name = title, updatedAt = now, userId = userId, items = emptyList(),
            isNameAheadOfServer = false, notes = null,
            permissions = com.usercreatedcontent.domain.data.collections.ContentCollectionPermissions(
                listOf(ContentCollectionPermission.COLLECTION_ADD_ENTITY.value),
            ),
            type = if (isLandArea) CollectionsCommon.collectionProductTypeForLandAreas else CollectionsCommon.collectionProductTypeForFolders,
        )
        check(collectionRepository.saveCollection(collection)) { "Collection $title was not saved" }
        collection.toContentCollection().also { mirror(it) }
    }

    suspend fun fetchCollection(id: String): ONXResult<ContentCollection> = onx {
        collectionRepository.fetchCollection(id)?.takeUnless { it.deleted }?.toContentCollection() ?: throw NoSuchElementException("No collection $id")
    }

    /** Every folder not deleted. */
    suspend fun fetchAllCollections(): ONXResult<List<ContentCollection>> = onx {
        collectionRepository.fetchAllNonDeletedCollections().map { it.toContentCollection() }
    }

    /** The markups in the folder that the markup store holds. */
    suspend fun fetchCollectionMarkups(collectionId: String): ONXResult<List<Markup>> = onx {
        val collection = collectionRepository.fetchCollection(collectionId) ?: throw NoSuchElementException("No collection $collectionId")
        collection.entities.mapNotNull { fetchMarkupForUUID(it.entityId).getOrNull() }
    }

    suspend fun updateCollectionName(collectionId: String, name: String): ONXResult<ContentCollection> = onx {
        (collectionRepository.updateCollectionName(collectionId, name) ?: throw NoSuchElementException("No collection $collectionId"))
            .toContentCollection().also { mirror(it) }
    }

    suspend fun updateCollectionNotes(collectionId: String, notes: String): ONXResult<ContentCollection> = onx {
        (collectionRepository.updateCollectionNotes(collectionId, notes) ?: throw NoSuchElementException("No collection $collectionId"))
            .toContentCollection().also { mirror(it) }
    }

    /** Deletes the folder (kept marked deleted until the sync removes it from the server). */
    suspend fun deleteCollection(collectionId: String): ONXResult<Unit> = onx {
        check(collectionRepository.deleteCollection(collectionId)) { "Collection $collectionId was not deleted" }
        legacyCollections.deleteCollections(listOf(collectionId))
        Unit
    }

    /**
     * Fetches a folder shared with the user from the server and keeps it with its content: its markups as the server
     * serves them (each with its owner), then the folder's entries; null when the server has none.
     */
    suspend fun fetchAndSaveSharedCollection(collectionId: String): ContentCollection? {
        val collection = collectionRemoteDataSource.getCollection(collectionId) ?: return null
        check(collectionRepository.saveCollection(collection)) { "Shared collection $collectionId was not saved" }
        upsertUccMarkups(collection.entities.mapNotNull { fetchSharedMarkup(it.entityId, it.type) })
        val kept = collectionRepository.updateContentItemsInCollection(collectionId, collection.entities, emptyList()) ?: collection
        return kept.toContentCollection().also { mirror(it) }
    }

    /** A markup shared with the user as the server serves it (its owner's id from the server), null when it can't be had. */
    private suspend fun fetchSharedMarkup(id: String, type: ContentItemType): com.usercreatedcontent.domain.data.contentitem.UserCreatedContent? = runCatching {
        when (type) {
            ContentItemType.WAYPOINT -> markupRemoteDataSource.getWaypoint(id, "")
            ContentItemType.TRACK -> markupRemoteDataSource.getTrack(id, "")
            ContentItemType.DISTANCE -> markupRemoteDataSource.getLine(id, "")
            ContentItemType.AREA -> markupRemoteDataSource.getArea(id, "")
            else -> null
        }
    }.onFailure(com.galrotra.common.utils.CoroutineUtils::rethrowIfCancelled).getOrNull()

    /** Fetches the markups of the share [shareId] from the server and keeps them; the ones that can't be kept are left out. */
    suspend fun fetchAndSaveSharedMarkups(shareId: String): List<Markup> =
        sharingApi.getSharedMarkups(shareId).mapNotNull { received ->
            val owner = received.owner?.uuid.orEmpty()
            when (received.featureType) {
                MarkupType.WAYPOINT -> received.toWaypoint(owner).toLegacyWaypoint()
                MarkupType.TRACK -> received.toTrack(owner).toLegacyTrack()
                MarkupType.DISTANCE -> received.toLine(owner).toLegacyLine()
                MarkupType.AREA -> received.toArea(owner).toLegacyArea()
                else -> null
            }?.let { markup -> saveMarkup(markup).getOrNull() }
        }

    /** The markups with these ids that the store holds, in the order given. */
    suspend fun fetchMarkupsForUUIDs(uuids: List<String>): Result<List<Markup>> = runCatching {
        uuids.mapNotNull { fetchMarkupForUUID(it).getOrNull() }
    }

    /** Every markup not deleted, tracks without their points. */
    suspend fun fetchAllUndeletedMarkupsNoGeometry(): List<Markup> = listOf<List<Markup>>(
        waypointRepository.getAllLegacyWaypoints(),
        trackRepository.getAllLegacyTracksNoGeometry(),
        lineRepository.getAllLegacyLines(),
        areaRepository.getAllLegacyAreas(),
    ).flatten()

    /** Every markup not deleted with a point inside [geometry] (a queried property's content: ContentInsideGeometryUseCase). */
    suspend fun fetchMarkupsInsideGeometry(geometry: ONXPolygon): List<Markup> {
        val polygon = geometry.toMapboxPolygon()
        return fetchAllUndeletedMarkupsNoGeometry().filter { markup -> fetchPoints(markup).any { TurfJoins.inside(it.toPoint(), polygon) } }
    }

    /** The markups of [type] not deleted, tracks without their points (no markups for another type). */
    suspend fun fetchAllUndeletedMarkupsNoGeometry(type: MarkupType): List<Markup> = when (type) {
        MarkupType.WAYPOINT -> waypointRepository.getAllLegacyWaypoints()
        MarkupType.TRACK -> trackRepository.getAllLegacyTracksNoGeometry()
        MarkupType.DISTANCE -> lineRepository.getAllLegacyLines()
        MarkupType.AREA -> areaRepository.getAllLegacyAreas()
        else -> emptyList()
    }

    /** The colours the user's waypoints have, once each (the default colour for a waypoint without one). */
    suspend fun fetchAllUsedWaypointColors(): Set<WaypointRGBAColorPair> =
        waypointRepository.getAllLegacyWaypoints().map { waypoint ->
            waypoint.waypointColor?.let { WaypointRGBAColorPair(it, it, "") } ?: AppWaypoints.defaultColor
        }.toSet()

    /** The icons the user's waypoints have, once each, the most recently made waypoint's first. */
    suspend fun fetchAllUsedWaypointIconsSortedByDate(): Set<WaypointIcon> {
        val icons = AppWaypointIcons().getAllWaypointIcons()
        return waypointRepository.getAllLegacyWaypoints().sortedByDescending { it.created }
            .mapNotNull { waypoint -> icons.firstOrNull { waypoint.icon in it.names } }
            .toSet()
    }

    /** A waypoint's icon (the default one for an unknown icon name) in the waypoint's colour. */
    fun fetchThumbnailByWaypoint(waypoint: com.galrotra.markups.data.entity.Waypoint): com.galrotra.galrotra.content.common.MarkupThumbnail.MarkupIconResources {
        val icons = AppWaypointIcons()
        val icon = icons.getAllWaypointIcons().firstOrNull { waypoint.icon in it.names } ?: icons.defaultWaypointIcon
        return com.galrotra.galrotra.content.common.MarkupThumbnail.MarkupIconResources(icon.drawableId, waypoint.waypointColor?.let { com.galrotra.common.ActualColor(it) })
    }

    /** By markup, where its kept, displayable photos are (a local file, else the download). */
    suspend fun fetchPhotosNotRemovedAndDisplayableForMarkups(markupUUIDs: List<String>): Map<String, List<String>> =
        markupUUIDs.associateWith { uuid ->
            photoRepository.getAllPhotosForMarkup(uuid).filter { !it.isDeleted }.mapNotNull { it.localURI ?: it.downloadPath }
        }

    /** How many photos of these markups are kept and can be shown (not deleted, with a file or a download). */
    suspend fun fetchCountOfPhotosNotRemovedAndDisplayableForMarkups(markupUUIDs: List<String>): Int =
        markupUUIDs.sumOf { uuid ->
            photoRepository.getAllPhotosForMarkup(uuid).count { !it.isDeleted && (it.localURI != null || it.downloadPath != null) }
        }

    /** Adds [markupIdsToAdd] to the folder and takes [markupIdsToRemove] out of it; the folder is queued for upload. */
    suspend fun updateCollectionMarkupEntities(
        collectionId: String,
        markupIdsToAdd: List<Markup>,
        markupIdsToRemove: List<String>,
    ): ONXResult<ContentCollection> = updateCollectionItems(
        collectionId,
        markupIdsToAdd.map { it.uuid to ContentItemType.fromOldMarkupType(it.type) },
        markupIdsToRemove,
    )

    /** Takes the markup [markupUuid] out of the folder [collectionId]. */
    suspend fun removeCollectionEntity(collectionId: String, markupUuid: String): ONXResult<ContentCollection> =
        updateCollectionMarkupEntities(collectionId, emptyList(), listOf(markupUuid))

    /** The folders holding the markup [markupId]. */
    suspend fun fetchCollectionsForMarkup(markupId: String): ONXResult<List<ContentCollection>> = onx {
        collectionRepository.getCollectionsForContentItem(markupId).first().map { it.toContentCollection() }
    }

    /** Adds the routes [routeIdsToAdd] to the folder and takes [routeIdsToRemove] out of it. */
    suspend fun updateCollectionRouteEntities(
        collectionId: String,
        routeIdsToAdd: List<String>,
        routeIdsToRemove: List<String>,
    ): ONXResult<ContentCollection> = updateCollectionItems(collectionId, routeIdsToAdd.map { it to ContentItemType.ROUTE }, routeIdsToRemove)

    /** Files [add] (id and type) in the folder and takes [removeIds] out of it; mirrored, so the folder lists follow. */
    internal suspend fun updateCollectionItems(
        collectionId: String,
        add: List<Pair<String, ContentItemType>>,
        removeIds: List<String>,
    ): ONXResult<ContentCollection> = onx {
        val now = Clock.System.now()
        val current = collectionRepository.getCollectionsItems(collectionId)
        val toAdd = add.filter { (id, _) -> current.none { it.entityId == id } }
            .map { (id, type) -> CollectionItem(collectionId, id, type, now, isOnServer = false, removedAt = null) }
        val toRemove = current.filter { it.entityId in removeIds }
        (collectionRepository.updateContentItemsInCollection(collectionId, toAdd, toRemove) ?: throw NoSuchElementException("No collection $collectionId"))
            .toContentCollection().also { mirror(it) }
    }

    /** The public profile of the user [id], who shares content with the viewer. */
    suspend fun fetchShareAuthorById(id: String): ONXResult<OtherAccountInfo> = onx {
        xgpsAPI.getPublicProfileForUserId(id).let { OtherAccountInfo(id, it.firstName, it.lastName, it.photoUrl) }
    }

    /** The public profile of the user [id] as the server answers it (errors thrown). */
    suspend fun fetchShareAuthorFromServer(id: String) = xgpsAPI.getPublicProfileForUserId(id)

    /** The public profiles of these users, by id; the ones that can't be fetched are left out. */
    suspend fun fetchShareAuthors(uuids: List<String>): ONXResult<Map<String, OtherAccountInfo>> = onx {
        uuids.mapNotNull { id -> fetchShareAuthorById(id).getOrNull()?.let { id to it } }.toMap()
    }

    /** The folders holding [markupId] that are shared with [viewerId] by someone else. */
    suspend fun fetchSharedCollectionsForMarkup(markupId: String, viewerId: String): ONXResult<List<ContentCollection>> = onx {
        collectionRepository.fetchSharedCollectionsForContentItem(markupId, viewerId).first().map { it.toContentCollection() }
    }

    /** Keeps the legacy folder table in step, whose change notifications the folder screens observe. */
    private suspend fun mirror(collection: ContentCollection) {
        legacyCollections.saveCollection(
            ContentCollectionModel(
                uuid = collection.uuid, name = collection.name, createdBy = collection.createdBy,
                createdAt = collection.createdAt, updatedAt = collection.updatedAt, type = collection.type,
                isCloudManaged = collection.isOnServer, notes = collection.notes, permissions = collection.permissions,
            ),
        )
    }

    private inline fun <T> onx(block: () -> T): ONXResult<T> = try {
        Success(block())
    } catch (e: Exception) {
        // A cancelled read is no failure: taken for one, a list restarted mid-read cached it as empty
        com.galrotra.common.utils.CoroutineUtils.rethrowIfCancelled(e)
        Failure(e)
    }

    private fun Collection.toContentCollection() = ContentCollection(
        uuid = contentItemId,
        name = name,
        createdBy = userId,
        createdAt = createdAt.toDate(),
        updatedAt = updatedAt.toDate(),
        notes = notes,
        isOnServer = isOnServer,
        entities = entities.map {
            ContentCollectionEntity(contentItemId, it.entityId, it.addedAt.toDate(), MarkupType.fromString(it.type.type))
        },
        permissions = permissions?.let { granted ->
            ContentCollectionPermissions(ContentCollectionPermission.entries.filter { it.value in granted.permissions })
        },
        type = type,
    )
}
