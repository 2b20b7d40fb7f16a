/*
 * Turns incoming and outgoing share links into analytics events and sends each one through the
 * injected SendAnalyticsEventUseCase. The received, response and requested senders each pick the
 * event fields by share type. Markup and location-session shares take their counts from
 * countsFromMarkupsAndRoutes, while collection and land-area shares take them from
 * countsFromCollection. Both count helpers run on the injected IO dispatcher, because the photo
 * count comes from another use case. Collection permissions also depend on whether the
 * collection's creator matches the current user from UserRepository.
 */
package com.galrotra.galrotra.sharing.domain.usecases

import com.galrotra.analyticsevents.external.AnalyticsEvent
import com.galrotra.analyticsevents.external.SendAnalyticsEventUseCase
import com.galrotra.common.migration.MarkupType
import com.galrotra.common.utils.isNotNullNorBlank
import com.galrotra.data.sharing.ShareRole
import com.galrotra.data.sharing.ShareType
import com.galrotra.data.sharing.shareabletypes.ShareableLandArea
import com.galrotra.markups.data.entity.Markup
import com.galrotra.galrotra.account.domain.UserRepository
import com.galrotra.galrotra.collections.ContentCollection
import com.galrotra.galrotra.content.domain.useCase.markups.FetchPhotoCountForMarkupsUseCase
import com.galrotra.galrotra.sharing.domain.ReceivedShareInfo
import com.galrotra.galrotra.sharing.domain.SharePayload
import com.galrotra.galrotra.sharing.presentation.toContentCounts
import com.galrotra.galrotra.sharing.util.getReceiverRole
import com.galrotra.galrotra.sharing.util.isCollectionShare
import com.galrotra.galrotra.sharing.util.isLandAreaShare
import com.galrotra.galrotra.sharing.util.isLocationShare
import com.usercreatedcontent.domain.data.route.Route
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

/**
 * Sends sharing-related analytics events. countsFromMarkupsAndRoutes, countsFromCollection and
 * toContentCounts map domain data to AnalyticsEvent.ContentCounts.
 */
class SharingAnalyticsUseCase(
    private val fetchPhotoCountForMarkupsUseCase: FetchPhotoCountForMarkupsUseCase,
    private val userRepository: UserRepository,
    private val send: SendAnalyticsEventUseCase,
    private val fetchCollectionContent: FetchCollectionContentUseCase,
    private val ioDispatcher: CoroutineDispatcher,
) {

    /**
     * Null lists count as zero, and every route counts toward both totalCount and numberOfRoutes.
     * Each markup adds to totalCount but fills a type bucket only if it is a waypoint, distance,
     * area or track. For example, 3 waypoints, 1 area and 2 routes give total 6, waypoints 3,
     * areas 1, tracks 0 and routes 2.
     */
    suspend fun countsFromMarkupsAndRoutes(
        markups: List<Markup>?,
        routes: List<Route>?,
    ): AnalyticsEvent.ContentCounts = withContext(ioDispatcher) {
        // Photos are counted only for the markups' UUIDs, so routes add no photos. A null markup
        // list skips the photo lookup and reports 0, while an empty list still calls it with no
        // UUIDs.
        AnalyticsEvent.ContentCounts(
            totalCount = (markups?.size ?: 0) + (routes?.size ?: 0),
            numberOfWaypoints = markups?.count { it.type == MarkupType.WAYPOINT } ?: 0,
            numberOfTrails = markups?.count { it.type == MarkupType.DISTANCE } ?: 0,
            numberOfAreas = markups?.count { it.type == MarkupType.AREA } ?: 0,
            numberOfTracks = markups?.count { it.type == MarkupType.TRACK } ?: 0,
            numberOfRoutes = routes?.size ?: 0,
            numberOfPhotos = markups?.let { fetchPhotoCountForMarkupsUseCase(it.map { m -> m.uuid }) } ?: 0
        )
    }

    /**
     * Counts come from the collection's entities only, and routes are entities of type ROUTE
     * rather than a separate list. The photo lookup gets every entity UUID, routes included. A
     * null collection or null entity list gives zero in every field without calling the lookup.
     */
    suspend fun countsFromCollection(collection: ContentCollection?): AnalyticsEvent.ContentCounts = withContext(ioDispatcher) {
        AnalyticsEvent.ContentCounts(
            totalCount = collection?.entities?.size ?: 0,
            numberOfWaypoints = collection?.entities?.count { it.type == MarkupType.WAYPOINT } ?: 0,
            numberOfTrails = collection?.entities?.count { it.type == MarkupType.DISTANCE } ?: 0,
            numberOfAreas = collection?.entities?.count { it.type == MarkupType.AREA } ?: 0,
            numberOfTracks = collection?.entities?.count { it.type == MarkupType.TRACK } ?: 0,
            numberOfRoutes = collection?.entities?.count { it.type == MarkupType.ROUTE } ?: 0,
            numberOfPhotos = collection?.entities?.let { fetchPhotoCountForMarkupsUseCase(it.map { e -> e.entityUUID }) } ?: 0
        )
    }

    /**
     * This when lists every ShareType branch by hand, so a new share type needs its own branch
     * here before it is reported as received.
     */
    suspend fun sendShareLinkReceivedAnalyticsEvent(info: ReceivedShareInfo) {
        when (info.shareType) {
            // All three markup/route share types report as MARKUP entities with a fixed VIEWER
            // permission.
            ShareType.MARKUP, ShareType.ROUTE, ShareType.ROUTE_AND_MARKUP -> {
                send(
                    AnalyticsEvent.ShareLinkReceived.ShareLinkReceivedWithMarkups(
                        shareEntityType = AnalyticsEvent.ShareEntityType.MARKUP,
                        shareSenderId = info.shareSenderId,
                        shareId = info.shareId,
                        contributorPermission = AnalyticsEvent.ContributorPermission.VIEWER,
                        contentCounts = countsFromMarkupsAndRoutes(info.markups, info.routes)
                    )
                )
            }

            // isMy is true only when the collection's createdBy equals the current user's id as
            // returned by currentUserIdOrEmpty.
            ShareType.COLLECTION -> {
                val isMy = info.collection?.createdBy == userRepository.currentUserIdOrEmpty
                // The collection's own permissions, mapped with isMy, win when present; otherwise
                // the fallback is OWNER for the creator and VIEWER for anyone else.
                send(
                    AnalyticsEvent.ShareLinkReceived.ShareLinkReceivedWithMarkups(
                        shareEntityType = AnalyticsEvent.ShareEntityType.CONTENT_COLLECTION,
                        shareSenderId = info.shareSenderId,
                        shareId = info.shareId,
                        contributorPermission = info.collection?.permissions?.toAnalyticsPermission(isMy)
                            ?: if (isMy) AnalyticsEvent.ContributorPermission.OWNER
                            else AnalyticsEvent.ContributorPermission.VIEWER,
                        contentCounts = countsFromCollection(info.collection)
                    )
                )
            }

            // Land-area counts are read from info.collection, not from info.landArea. The metadata
            // joins the game type names with the default ", " separator, uses an empty string when
            // gameTypes is null, and is omitted entirely when landArea is null.
            ShareType.LANDAREA -> {
                send(
                    AnalyticsEvent.ShareLinkReceived.ShareLinkReceivedWithMarkups(
                        shareEntityType = AnalyticsEvent.ShareEntityType.LANDAREA,
                        shareSenderId = info.shareSenderId,
                        shareId = info.shareId,
                        contributorPermission = AnalyticsEvent.ContributorPermission.VIEWER,
                        contentCounts = countsFromCollection(info.collection),
                        landAreaMetaData = info.landArea?.let { area ->
                            AnalyticsEvent.LandAreaMetaData(
                                sectionCount = area.sections.size,
                                gameTypes = area.gameTypes?.joinToString { it.name }
                                    ?: "",
                                containsNotes = area.notes.isNotNullNorBlank()
                            )
                        }
                    )
                )
            }

            // Location sessions are always reported as GROUP sharing with CONTRIBUTOR permission,
            // and info.locationSessionId serves as the group id.
            ShareType.LOCATION_SESSION -> {
                send(
                    AnalyticsEvent.ShareLinkReceived.ShareLinkReceivedWithMarkups(
                        shareEntityType = AnalyticsEvent.ShareEntityType.LOCATION_SHARING,
                        shareSenderId = info.shareSenderId,
                        shareId = info.shareId,
                        contributorPermission = AnalyticsEvent.ContributorPermission.CONTRIBUTOR,
                        contentCounts = countsFromMarkupsAndRoutes(info.markups, info.routes),
                        landAreaMetaData = null,
                        locationSharingType = AnalyticsEvent.LocationSharingType.GROUP,
                        groupId = info.locationSessionId,
                    )
                )
            }
        }
    }

    /**
     * A declined share sends ShareLinkDeclined and returns early, so none of the counts below are
     * computed. An accepted share sends ShareLinkAccepted with counts for its type.
     */
    suspend fun sendShareLinkResponseAnalyticsEvent(
        accepted: Boolean,
        info: ReceivedShareInfo,
        origin: String? = null,
    ) {
        if (!accepted) {
            // This repeats the permission logic of the received and accepted events, so a declined
            // link reports the same permission that the same link reports when received.
            val permission = when (info.shareType) {
                ShareType.COLLECTION -> {
                    val isMy = info.collection?.createdBy == userRepository.currentUserIdOrEmpty
                    info.collection?.permissions?.toAnalyticsPermission(isMy)
                        ?: if (isMy) AnalyticsEvent.ContributorPermission.OWNER
                        else AnalyticsEvent.ContributorPermission.VIEWER
                }
                ShareType.LOCATION_SESSION -> AnalyticsEvent.ContributorPermission.CONTRIBUTOR
                else -> AnalyticsEvent.ContributorPermission.VIEWER
            }
            // Being an expression with no else branch, this when must cover every ShareType, so
            // adding a share type fails to compile until it is mapped here.
            val shareEntityType = when (info.shareType) {
                ShareType.MARKUP, ShareType.ROUTE, ShareType.ROUTE_AND_MARKUP -> AnalyticsEvent.ShareEntityType.MARKUP
                ShareType.COLLECTION -> AnalyticsEvent.ShareEntityType.CONTENT_COLLECTION
                ShareType.LANDAREA -> AnalyticsEvent.ShareEntityType.LANDAREA
                ShareType.LOCATION_SESSION -> AnalyticsEvent.ShareEntityType.LOCATION_SHARING
            }
            // Declined events carry no content counts. They always forward origin and
            // locationSessionId, whatever the share type.
            send(
                AnalyticsEvent.ShareLinkDeclined(
                    shareEntityType = shareEntityType,
                    shareId = info.shareId,
                    shareSenderId = info.shareSenderId,
                    contributorPermission = permission,
                    groupId = info.locationSessionId,
                    origin = origin
                )
            )
            return
        }

        // Of the accepted events, only the location-session branch forwards origin. The land-area
        // and location-session branches both pass locationSessionId as groupId.
        when (info.shareType) {
            ShareType.MARKUP, ShareType.ROUTE, ShareType.ROUTE_AND_MARKUP -> {
                send(
                    AnalyticsEvent.ShareLinkAccepted(
                        shareEntityType = AnalyticsEvent.ShareEntityType.MARKUP,
                        shareSenderId = info.shareSenderId,
                        shareId = info.shareId,
                        contentCounts = countsFromMarkupsAndRoutes(info.markups, info.routes),
                        contributorPermission = AnalyticsEvent.ContributorPermission.VIEWER
                    )
                )
            }

            // Same owner check and permission fallback as the received COLLECTION branch.
            ShareType.COLLECTION -> {
                val isMy = info.collection?.createdBy == userRepository.currentUserIdOrEmpty
                send(
                    AnalyticsEvent.ShareLinkAccepted(
                        shareEntityType = AnalyticsEvent.ShareEntityType.CONTENT_COLLECTION,
                        shareSenderId = info.shareSenderId,
                        shareId = info.shareId,
                        contributorPermission = info.collection?.permissions?.toAnalyticsPermission(isMy)
                            ?: if (isMy) AnalyticsEvent.ContributorPermission.OWNER
                            else AnalyticsEvent.ContributorPermission.VIEWER,
                        contentCounts = countsFromCollection(info.collection),
                    )
                )
            }

            // As in the received event, land-area counts come from info.collection, and the
            // metadata is built only when info.landArea is non-null.
            ShareType.LANDAREA -> {
                send(
                    AnalyticsEvent.ShareLinkAccepted(
                        shareEntityType = AnalyticsEvent.ShareEntityType.LANDAREA,
                        shareSenderId = info.shareSenderId,
                        shareId = info.shareId,
                        contentCounts = countsFromCollection(info.collection),
                        contributorPermission = AnalyticsEvent.ContributorPermission.VIEWER,
                        landAreaMetaData = info.landArea?.let { area ->
                            AnalyticsEvent.LandAreaMetaData(
                                sectionCount = area.sections.size,
                                gameTypes = area.gameTypes?.joinToString { it.name }
                                    ?: "",
                                containsNotes = area.notes.isNotNullNorBlank()
                            )
                        },
                        groupId = info.locationSessionId
                    )
                )
            }

            // Location-session acceptance keeps the fixed CONTRIBUTOR permission and passes no
            // land-area metadata.
            ShareType.LOCATION_SESSION -> {
                send(
                    AnalyticsEvent.ShareLinkAccepted(
                        shareEntityType = AnalyticsEvent.ShareEntityType.LOCATION_SHARING,
                        shareSenderId = info.shareSenderId,
                        shareId = info.shareId,
                        contentCounts = countsFromMarkupsAndRoutes(info.markups, info.routes),
                        contributorPermission = AnalyticsEvent.ContributorPermission.CONTRIBUTOR,
                        landAreaMetaData = null,
                        groupId = info.locationSessionId,
                        origin = origin,
                    )
                )
            }
        }
    }

    /**
     * A payload without an origin sends nothing. Otherwise the share type is decided by the first
     * check that matches, in this order: collection, land area, location, and markup as the
     * fallback.
     */
    suspend fun sendShareLinkRequestedEvent(payload: SharePayload, shareId: String) {
        // The origin is read before anything else, so the type checks and the content count call
        // below never run when no event will be sent.
        val origin = payload.origin ?: return
        // Each branch yields entity type, permission and optional land-area metadata as one
        // Triple, which is destructured here so that a single send call serves every share type.
        val (entityType, permission, landAreaMeta) = when {
            payload.isCollectionShare() -> {
                // Only a receiver role of CONTRIBUTOR maps to CONTRIBUTOR permission; every other
                // role is reported as VIEWER.
                val role = payload.getReceiverRole()
                // The explicit cast of null sets the type of the Triple's third element to
                // LandAreaMetaData?.
                Triple(
                    AnalyticsEvent.ShareEntityType.CONTENT_COLLECTION,
                    if (role == ShareRole.CONTRIBUTOR) AnalyticsEvent.ContributorPermission.CONTRIBUTOR
                    else AnalyticsEvent.ContributorPermission.VIEWER,
                    null as AnalyticsEvent.LandAreaMetaData?
                )
            }
            payload.isLandAreaShare() -> {
                // The metadata comes from the first content item, read as a ShareableLandArea. An
                // empty content list or a null landArea gives null metadata. Game type names are
                // joined with the default ", " separator, or replaced by an empty string when
                // absent.
                val landArea = payload.content.firstOrNull()?.let {
                    (it as ShareableLandArea).landArea
                }?.let { area ->
                    AnalyticsEvent.LandAreaMetaData(
                        sectionCount = area.sections.size,
                        gameTypes = area.gameTypes?.map { gt -> gt.name }?.joinToString() ?: "",
                        containsNotes = area.notes.isNotNullNorBlank()
                    )
                }
                // Land-area shares are always requested with VIEWER permission.
                Triple(
                    AnalyticsEvent.ShareEntityType.LANDAREA,
                    AnalyticsEvent.ContributorPermission.VIEWER,
                    landArea
                )
            }
            // Location shares are always requested with CONTRIBUTOR permission and carry no
            // land-area metadata.
            payload.isLocationShare() -> {
                Triple(
                    AnalyticsEvent.ShareEntityType.LOCATION_SHARING,
                    AnalyticsEvent.ContributorPermission.CONTRIBUTOR,
                    null
                )
            }
            else -> Triple(
                AnalyticsEvent.ShareEntityType.MARKUP,
                AnalyticsEvent.ContributorPermission.VIEWER,
                null
            )
        }
        // The shareId is the argument passed in, not a field of the payload. The content counts
        // are computed by the payload's toContentCounts with the collection fetcher, and
        // collectionId is the first content item's identifier for every share type, or null when
        // content is empty.
        send(
            AnalyticsEvent.ShareLinkRequested.ShareLinkRequestedWithMarkups(
                shareEntityType = entityType,
                origin = origin,
                shareId = shareId,
                contentCounts = payload.toContentCounts(fetchCollectionContent),
                contributorPermission = permission,
                landAreaMetaData = landAreaMeta,
                collectionId = payload.content.firstOrNull()?.identifier,
            )
        )
    }
}
