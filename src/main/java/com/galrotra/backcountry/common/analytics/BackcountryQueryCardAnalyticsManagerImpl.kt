/*
 * Turns query-card UI events into analytics events and fills them with details about the card and
 * the map. When a card loads, a small set of its properties is pushed onto a stack, and later
 * handlers read the top entry to attach content name, type and ids. Leaving an overview screen
 * pops one entry, and dismissing the card clears the whole stack. Events go to one of two places:
 * query-card events through sendAnalyticsEventUseCase, and offline-download and upsell events
 * through the static analytics.recordEvent. A coroutine Mutex guards every access to the stack,
 * and each event is sent only after the lock is released.
 */
package com.galrotra.backcountry.common.analytics

import com.galrotra.analyticsevents.external.AnalyticsEvent
import com.galrotra.analyticsevents.external.SendAnalyticsEventUseCase
import com.galrotra.backcountry.activitymode.ActivityModeManager
import com.galrotra.backcountry.activitymode.toMapMode
import com.galrotra.backcountry.analytics.event.offline.OfflineDownloadAbandoned
import com.galrotra.backcountry.analytics.event.offline.OfflineDownloadCancelled
import com.galrotra.backcountry.analytics.event.offline.OfflineDownloadComplete
import com.galrotra.backcountry.analytics.event.offline.OfflineDownloadDeleted
import com.galrotra.backcountry.analytics.event.offline.OfflineDownloadFailed
import com.galrotra.backcountry.analytics.event.offline.OfflineDownloadInitiated
import com.galrotra.backcountry.analytics.event.offline.OfflineDownloadRetried
import com.galrotra.backcountry.analytics.event.offline.OfflineDownloadStarted
import com.galrotra.backcountry.analytics.event.upsell.UpsellFeatureSelected
import com.galrotra.backcountry.analytics.event.upsell.UpsellMessageAcknowledged
import com.galrotra.backcountry.analytics.property.OfflineStatus
import com.galrotra.backcountry.common.analytics.model.BackcountryQueryCardAnalyticsEvents
import com.galrotra.backcountry.common.analytics.model.BackcountryQueryCardAnalyticsProperties
import com.galrotra.backcountry.common.analytics.model.BackcountryQueryCardAnalyticsValues
import com.galrotra.backcountry.common.domain.toAnalyticsMapMode
import com.galrotra.common.utils.round
import com.galrotra.core.analytics.Analytics as analytics
import com.galrotra.core.network.connectivity.ConnectivityUtils
import com.galrotra.geometry.ONXPoint
import com.galrotra.geometry.utils.toCoordString
import com.galrotra.galrotra.account.ViewerRepository
import com.galrotra.galrotra.basemaps.v2.BasemapRepository
import com.galrotra.galrotra.data.toAnalyticsString
import com.galrotra.galrotra.map.MapRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * Handlers share one instance and its stack, so a card's properties are only visible to events
 * sent through the same manager. The stack has to be filled by a QueryCardLoaded event before
 * other events can carry content details. Otherwise those details are left out, or sent as empty
 * strings or null, depending on the handler.
 */
class BackcountryQueryCardAnalyticsManagerImpl(
    private val basemapRepository: BasemapRepository,
    private val activityModeManager: ActivityModeManager,
    private val mapRepository: MapRepository,
    private val viewerRepository: ViewerRepository,
    private val connectivityUtils: ConnectivityUtils,
    private val sendAnalyticsEventUseCase: SendAnalyticsEventUseCase,
    private val mainDispatcher: CoroutineDispatcher,
) : BackcountryQueryCardAnalyticsManager {

    /**
     * Each entry holds the persisted subset of one loaded card: content name, and, when present,
     * content type, knowledge graph id, rounded latitude and longitude, and zoom level. A card
     * loaded while another is still stacked sits above it, so handlers describe the newest card
     * until onLeaveOverviewScreen pops it. Entries are never changed after being pushed, which is
     * why some handlers take the top map under the lock and read its keys after releasing it.
     */
    private val persistedPropertiesStack: MutableList<Map<String, String>> = mutableListOf()
    /**
     * The kotlinx Mutex is not reentrant, so a handler that holds it must not call another handler
     * that also locks it, or the coroutine would suspend forever. All sending happens outside the
     * lock.
     */
    private val propertiesMutex = Mutex()

    /**
     * Routes each event type to its handler. Cases written without `is` are matched against single
     * objects that carry no data, so their handlers take no arguments. ShareLinkRequested passes
     * only its linkId.
     */
    override suspend fun sendEvent(eventData: BackcountryQueryCardAnalyticsEvents) {
        when (eventData) {
            is BackcountryQueryCardAnalyticsEvents.QueryCardLoaded -> onCardLoaded(eventData)
            is BackcountryQueryCardAnalyticsEvents.QueryCardDismissed -> onCardDismissed(
                eventData
            )

            is BackcountryQueryCardAnalyticsEvents.ExternalLinkClicked -> onExternalLinkClicked(
                eventData
            )

            is BackcountryQueryCardAnalyticsEvents.QueryCardOverviewSectionViewed -> onOverviewSectionViewed(
                eventData
            )

            is BackcountryQueryCardAnalyticsEvents.UpsellFeatureSelected -> onUpsellFeatureSelected(
                eventData
            )

            is BackcountryQueryCardAnalyticsEvents.QueryCardSectionOpened -> onSectionOpened(
                eventData
            )

            is BackcountryQueryCardAnalyticsEvents.ShareLinkRequested -> onShareLinkRequested(
                eventData.linkId
            )

            // Copy-coordinates reads only the content type of the top card.
            BackcountryQueryCardAnalyticsEvents.CoordinatesCopied -> onCopiedCoordinates()
            BackcountryQueryCardAnalyticsEvents.FeedbackLaunched -> onFeedbackLaunched()
            BackcountryQueryCardAnalyticsEvents.OfflineDownloadAbandoned -> onOfflineDownloadAbandoned()
            is BackcountryQueryCardAnalyticsEvents.OfflineDownloadFailed -> onOfflineDownloadFailed(
                eventData
            )

            is BackcountryQueryCardAnalyticsEvents.OfflineDownloadCancelled -> onOfflineDownloadCancelled(
                eventData
            )

            is BackcountryQueryCardAnalyticsEvents.OfflineDownloadComplete -> onOfflineDownloadComplete(
                eventData
            )

            is BackcountryQueryCardAnalyticsEvents.OfflineDownloadDeleted -> onOfflineDownloadDeleted(
                eventData
            )

            is BackcountryQueryCardAnalyticsEvents.OfflineDownloadInitiated -> onOfflineDownloadInitiated(
                eventData
            )

            is BackcountryQueryCardAnalyticsEvents.OfflineDownloadRetried -> onOfflineDownloadRetried(
                eventData
            )

            // Like the abandoned case, the started event adds no data of its own; its handler
            // pulls content from the stack.
            BackcountryQueryCardAnalyticsEvents.OfflineDownloadStarted -> onOfflineDownloadStarted()
            is BackcountryQueryCardAnalyticsEvents.PurchaseOpened -> onPurchaseOpened(
                eventData
            )

            is BackcountryQueryCardAnalyticsEvents.ShareLinkReceived -> onShareLinkReceived(
                eventData
            )

            is BackcountryQueryCardAnalyticsEvents.UpsellMessageAcknowledged -> onUpsellMessageAcknowledged(
                eventData
            )
        }
    }

    /**
     * Pops exactly one entry. On an empty stack, removeLastOrNull returns null and does not throw,
     * so an extra call leaves the stack empty.
     */
    override suspend fun onLeaveOverviewScreen() {
        propertiesMutex.withLock {
            // Remove the most recent properties, they belong to the card being left.
            persistedPropertiesStack.removeLastOrNull()
        }
    }

    /**
     * Uses only data carried by the event, so it neither suspends nor touches the stack or lock.
     */
    fun onShareLinkReceived(eventData: BackcountryQueryCardAnalyticsEvents.ShareLinkReceived) {
        sendAnalyticsEventUseCase(
            AnalyticsEvent.ShareLinkReceived.ShareLinkReceivedForQuery(
                coordinates = eventData.coordinates.toCoordString(),
                linkId = eventData.linkId
            )
        )
    }

    /**
     * Builds the share-link event from the top card. Any field that is missing falls back to an
     * empty string rather than null.
     */
    suspend fun onShareLinkRequested(linkId: String) {
        val properties = propertiesMutex.withLock {
            persistedPropertiesStack.lastOrNull()
        }
        val contentName =
            properties?.get(BackcountryQueryCardAnalyticsProperties.CONTENT_NAME.keyString)
        val contentType =
            properties?.get(BackcountryQueryCardAnalyticsProperties.CONTENT_TYPE.keyString)

        // Latitude and longitude were stored as strings by onCardLoaded, so they are parsed back
        // here. A value that does not parse becomes null, just like a missing one.
        val latitude =
            properties?.get(BackcountryQueryCardAnalyticsProperties.LATITUDE.keyString)?.toDoubleOrNull()
        val longitude =
            properties?.get(BackcountryQueryCardAnalyticsProperties.LONGITUDE.keyString)?.toDoubleOrNull()
        // Coordinates are produced only when both parts parse. For example, latitude "47.5" with
        // no longitude gives null, and the event then carries "" for coordinates.
        val coordinates = if (latitude != null && longitude != null) {
            ONXPoint(latitude = latitude, longitude = longitude)
        } else {
            null
        }

        // The map mode stays null when no activity mode is set, unlike the text fields, which
        // default to "".
        sendAnalyticsEventUseCase(
            AnalyticsEvent.ShareLinkRequested.ShareLinkRequestedForQuery(
                origin = AnalyticsEvent.MarkupCrudOrigin.QUERY_CARD_HEADER_MENU,
                contentType = contentType ?: "",
                contentName = contentName ?: "",
                coordinates = coordinates?.toCoordString() ?: "",
                linkId = linkId,
                mapMode = activityModeManager.currentActivityMode.value?.toMapMode()
                    ?.let { it.toAnalyticsString() },
            )
        )
    }

    /**
     * Records a loaded card in two ways. It pushes the persisted subset onto the stack for later
     * events, and it sends a QueriedMap event with a much larger property map. Both maps are built
     * under one lock, so no other handler can see the stack between the push and the snapshot.
     */
    suspend fun onCardLoaded(eventData: BackcountryQueryCardAnalyticsEvents.QueryCardLoaded) {
        // The 3D terrain flag is read on the main dispatcher before the lock is taken, so the lock
        // is not held while switching threads. The result may be null, and then the dimension
        // property is left out.
        val is3d = withContext(mainDispatcher) { mapRepository.isTerrain3d() }
        val eventProperties = propertiesMutex.withLock {
            eventData.run {
                // Coordinates are rounded by round(6) and turned into strings. The same strings go
                // into both the stored map and the event, so later events repeat exactly what
                // QueriedMap sent.
                val latitudeRounded = location?.latitude?.round(6)?.toString()
                val longitudeRounded = location?.longitude?.round(6)?.toString()
                // The zoom level comes from the map repository at load time, not from the event. A
                // null zoom means the ZOOM_LEVEL key is absent in both maps.
                val zoomInt = mapRepository.zoomLevel?.level

                // The stored map always has CONTENT_NAME, and adds the other keys only for
                // non-null values. These six keys are the only ones that later handlers read back
                // from the stack.
                persistedPropertiesStack.add(
                    mutableMapOf<String, String>().apply {
                        put(
                            BackcountryQueryCardAnalyticsProperties.CONTENT_NAME.keyString,
                            contentName
                        )
                        contentType?.let {
                            put(
                                BackcountryQueryCardAnalyticsProperties.CONTENT_TYPE.keyString,
                                it
                            )
                        }
                        kgId?.let {
                            put(
                                BackcountryQueryCardAnalyticsProperties.KNOWLEDGE_GRAPH_ID.keyString,
                                it
                            )
                        }
                        latitudeRounded?.let {
                            put(
                                BackcountryQueryCardAnalyticsProperties.LATITUDE.keyString,
                                it
                            )
                        }
                        longitudeRounded?.let {
                            put(
                                BackcountryQueryCardAnalyticsProperties.LONGITUDE.keyString,
                                it
                            )
                        }
                        zoomInt?.let {
                            put(
                                BackcountryQueryCardAnalyticsProperties.ZOOM_LEVEL.keyString,
                                it.toString()
                            )
                        }
                    }
                )

                // The event map is built apart from the stored map and is not kept. Only the
                // fields copied into the stored map above are available to later events.
                val properties =
                    mutableMapOf(
                        BackcountryQueryCardAnalyticsProperties.KNOWLEDGE_GRAPH.keyString to "true",
                        BackcountryQueryCardAnalyticsProperties.FIRST_RESULT_NAME.keyString to contentName,
                    ).apply {
                        // Every optional field follows the same rule: a null value leaves its key
                        // out rather than sending an empty string.
                        contentType?.let {
                            put(
                                BackcountryQueryCardAnalyticsProperties.CONTENT_TYPE.keyString,
                                it
                            )
                        }
                        originContentType?.let {
                            put(
                                BackcountryQueryCardAnalyticsProperties.ORIGIN_CONTENT_TYPE.keyString,
                                it
                            )
                        }
                        latitudeRounded?.let {
                            put(
                                BackcountryQueryCardAnalyticsProperties.LATITUDE.keyString,
                                it
                            )
                        }
                        longitudeRounded?.let {
                            put(
                                BackcountryQueryCardAnalyticsProperties.LONGITUDE.keyString,
                                it
                            )
                        }
                        zoomInt?.let {
                            put(
                                BackcountryQueryCardAnalyticsProperties.ZOOM_LEVEL.keyString,
                                it.toString()
                            )
                        }
                        kgId?.let {
                            put(
                                BackcountryQueryCardAnalyticsProperties.KNOWLEDGE_GRAPH_ID.keyString,
                                it
                            )
                        }
                        sourceName?.let {
                            put(
                                BackcountryQueryCardAnalyticsProperties.CONTENT_SOURCE.keyString,
                                it
                            )
                        }
                        // getPromotionReasons may return null for the given reasons, and then
                        // PROMOTION_REASONS is omitted.
                        BackcountryQueryCardAnalyticsValues.getPromotionReasons(promotionReasons)
                            ?.let {
                            put(
                                BackcountryQueryCardAnalyticsProperties.PROMOTION_REASONS.keyString,
                                it
                            )
                        }
                        origin?.let { put(BackcountryQueryCardAnalyticsProperties.ORIGIN.keyString, it) }
                        // The active basemap and offline status are always added, whatever the
                        // event contains.
                        put(
                            BackcountryQueryCardAnalyticsProperties.ACTIVE_BASEMAP.keyString,
                            basemapRepository.getCurrentBasemapMarketingString()
                        )
                        put(
                            BackcountryQueryCardAnalyticsProperties.OFFLINE_STATUS.keyString,
                            BackcountryQueryCardAnalyticsValues.getOfflineStatus(
                                connectivityUtils.offline
                            )
                        )
                        // MAP_VIEWER_DIMENSION comes from the flag read on the main dispatcher,
                        // and it is left out when that flag is null.
                        is3d?.let { put(
                            BackcountryQueryCardAnalyticsProperties.MAP_VIEWER_DIMENSION.keyString,
                            BackcountryQueryCardAnalyticsValues.getMapViewerDimension(
                                it
                            )
                        ) }
                        latestTrailReportValue?.let {
                            put(
                                BackcountryQueryCardAnalyticsProperties.STATUS_PRESENT.keyString,
                                it
                            )
                        }
                        // Boolean flags are sent as "true" or "false" through toString.
                        trailReportExists?.let {
                            put(
                                BackcountryQueryCardAnalyticsProperties.STATUS_EXISTS.keyString,
                                it.toString()
                            )
                        }
                        commentExists?.let {
                            put(
                                BackcountryQueryCardAnalyticsProperties.COMMENT_EXISTS.keyString,
                                it.toString()
                            )
                        }
                        // The community rating keeps one decimal place after round(1).
                        communityStarRating?.let {
                            put(
                                BackcountryQueryCardAnalyticsProperties.COMMUNITY_RATING.keyString,
                                it.round(1).toString()
                            )
                        }
                        // Expert ratings are rounded to whole numbers and converted to Int before
                        // toString, so a value like 4.0 is sent as "4" rather than "4.0". Each of
                        // the four ratings is added on its own, only when present.
                        localExpertRatings?.complexity?.let {
                            put(
                                BackcountryQueryCardAnalyticsProperties.EXPERT_COMPLEXITY_RATING.keyString,
                                it.round(0).toInt().toString()
                            )
                        }
                        localExpertRatings?.difficulty?.let {
                            put(
                                BackcountryQueryCardAnalyticsProperties.EXPERT_DIFFICULTY_RATING.keyString,
                                it.round(0).toInt().toString()
                            )
                        }
                        localExpertRatings?.solitude?.let {
                            put(
                                BackcountryQueryCardAnalyticsProperties.EXPERT_SOLITUDE_RATING.keyString,
                                it.round(0).toInt().toString()
                            )
                        }
                        localExpertRatings?.quality?.let {
                            put(
                                BackcountryQueryCardAnalyticsProperties.EXPERT_QUALITY_RATING.keyString,
                                it.round(0).toInt().toString()
                            )
                        }
                        photoCount?.let {
                            put(
                                BackcountryQueryCardAnalyticsProperties.PHOTO_COUNT.keyString,
                                it.toString()
                            )
                        }
                        isFavorited?.let {
                            put(
                                BackcountryQueryCardAnalyticsProperties.IS_FAVORITED.keyString,
                                it.toString()
                            )
                        }
                        // The map mode is derived from the current activity mode at load time, and
                        // it is omitted when no mode is set.
                        activityModeManager.currentActivityMode.value?.toMapMode()?.let {
                            put(
                                BackcountryQueryCardAnalyticsProperties.MAP_MODE.keyString,
                                it.toAnalyticsString()
                            )
                        }
                        isCardFullHeight?.let {
                            put(
                                BackcountryQueryCardAnalyticsProperties.CARD_STATE.keyString,
                                BackcountryQueryCardAnalyticsValues.getCardState(it)
                            )
                        }
                    }
                // Returns a read-only copy, so the map handed to the sender is separate from the
                // mutable one built inside the lock.
                properties.toMap()
            }
        }
        // Sent after the lock is released, so slow sending does not block other handlers.
        sendAnalyticsEventUseCase(AnalyticsEvent.QueriedMap(eventProperties))
    }

    /**
     * Reports the dismissal using the top card's name, type and knowledge graph id, plus the
     * current offline status and card state.
     */
    suspend fun onCardDismissed(eventData: BackcountryQueryCardAnalyticsEvents.QueryCardDismissed) {
        val eventProperties = propertiesMutex.withLock {
            val properties = mutableMapOf<String, String>()
            // If the stack is empty, for example when no card was loaded or it was already
            // cleared, only the offline status and card state are sent.
            persistedPropertiesStack.lastOrNull()?.let { previousProperties ->
                previousProperties[BackcountryQueryCardAnalyticsProperties.CONTENT_NAME.keyString]?.let {
                    properties[BackcountryQueryCardAnalyticsProperties.CONTENT_NAME.keyString] = it
                }
                previousProperties[BackcountryQueryCardAnalyticsProperties.CONTENT_TYPE.keyString]?.let {
                    properties[BackcountryQueryCardAnalyticsProperties.CONTENT_TYPE.keyString] = it
                }
                previousProperties[BackcountryQueryCardAnalyticsProperties.KNOWLEDGE_GRAPH_ID.keyString]?.let {
                    properties[BackcountryQueryCardAnalyticsProperties.KNOWLEDGE_GRAPH_ID.keyString] = it
                }
            }
            properties[BackcountryQueryCardAnalyticsProperties.OFFLINE_STATUS.keyString] =
                BackcountryQueryCardAnalyticsValues.getOfflineStatus(connectivityUtils.offline)
            properties[BackcountryQueryCardAnalyticsProperties.CARD_STATE.keyString] =
                BackcountryQueryCardAnalyticsValues.getCardState(
                    eventData.isCardFullHeight
                )
            // Clears every entry, not just the top one. Events that arrive after a dismissal see
            // no card until the next QueryCardLoaded, so the share link, for example, would then
            // carry empty strings.
            persistedPropertiesStack.clear()
            properties.toMap()
        }
        sendAnalyticsEventUseCase(AnalyticsEvent.QueryCardDismissed(eventProperties))
    }

    /**
     * Only the lookup of the top map is locked, and the key is read after release. If there is no
     * card or no type, contentType is passed as null rather than "".
     */
    suspend fun onCopiedCoordinates() {
        val contentType = propertiesMutex.withLock { persistedPropertiesStack.lastOrNull() }?.get(
            BackcountryQueryCardAnalyticsProperties.CONTENT_TYPE.keyString
        )
        sendAnalyticsEventUseCase(
            AnalyticsEvent.CoordinatesCopied.QueryCardCoordinatesCopied(
                origin = "query card header menu",
                contentType = contentType,
                mapMode = activityModeManager.currentActivityMode.value?.toMapMode()
                    ?.let { it.toAnalyticsString() },
            )
        )
    }

    /**
     * Builds the external-link event. The card's own content type moves to ORIGIN_CONTENT_TYPE,
     * and CONTENT_TYPE is reused for the type of the linked content.
     */
    suspend fun onExternalLinkClicked(eventData: BackcountryQueryCardAnalyticsEvents.ExternalLinkClicked) {
        val eventProperties = propertiesMutex.withLock {
            val properties = mutableMapOf<String, String>()
            persistedPropertiesStack.lastOrNull()?.let { previousProperties ->
                previousProperties[BackcountryQueryCardAnalyticsProperties.CONTENT_NAME.keyString]?.let {
                    properties[BackcountryQueryCardAnalyticsProperties.CONTENT_NAME.keyString] = it
                }
                // For example, a card stored with type "trail" whose link has type "article" sends
                // ORIGIN_CONTENT_TYPE "trail" and CONTENT_TYPE "article".
                previousProperties[BackcountryQueryCardAnalyticsProperties.CONTENT_TYPE.keyString]?.let {
                    properties[BackcountryQueryCardAnalyticsProperties.ORIGIN_CONTENT_TYPE.keyString] = it
                }
                previousProperties[BackcountryQueryCardAnalyticsProperties.KNOWLEDGE_GRAPH_ID.keyString]?.let {
                    properties[BackcountryQueryCardAnalyticsProperties.KNOWLEDGE_GRAPH_ID.keyString] =
                        it
                }
            }
            properties[BackcountryQueryCardAnalyticsProperties.ORIGIN.keyString] = eventData.origin
            // When the link has no content type, CONTENT_TYPE is absent entirely; the card's type
            // is not used as a fallback.
            eventData.linkContentType?.let {
                properties[BackcountryQueryCardAnalyticsProperties.CONTENT_TYPE.keyString] = it
            }
            properties[BackcountryQueryCardAnalyticsProperties.OFFLINE_STATUS.keyString] = BackcountryQueryCardAnalyticsValues.getOfflineStatus(
                connectivityUtils.offline
            )
            // The full link URL and the card state from the event are always added.
            properties[BackcountryQueryCardAnalyticsProperties.LINK_URL.keyString] =
                eventData.fullUrl
            properties[BackcountryQueryCardAnalyticsProperties.CARD_STATE.keyString] = BackcountryQueryCardAnalyticsValues.getCardState(
                eventData.isCardFullHeight
            )
            properties.toMap()
        }
        sendAnalyticsEventUseCase(AnalyticsEvent.ExternalLinkClicked(eventProperties))
    }

    /**
     * The feedback event copies the card's stored location and zoom along with its name and type.
     * Each key is copied only when the top card has it.
     */
    suspend fun onFeedbackLaunched() {
        val eventProperties = propertiesMutex.withLock {
            val properties = mutableMapOf<String, String>()
            persistedPropertiesStack.lastOrNull()?.let { previousProperties ->
                previousProperties[BackcountryQueryCardAnalyticsProperties.CONTENT_TYPE.keyString]?.let {
                    properties[BackcountryQueryCardAnalyticsProperties.CONTENT_TYPE.keyString] = it
                }
                previousProperties[BackcountryQueryCardAnalyticsProperties.CONTENT_NAME.keyString]?.let {
                    properties[BackcountryQueryCardAnalyticsProperties.CONTENT_NAME.keyString] = it
                }
                previousProperties[BackcountryQueryCardAnalyticsProperties.LATITUDE.keyString]?.let {
                    properties[BackcountryQueryCardAnalyticsProperties.LATITUDE.keyString] = it
                }
                previousProperties[BackcountryQueryCardAnalyticsProperties.LONGITUDE.keyString]?.let {
                    properties[BackcountryQueryCardAnalyticsProperties.LONGITUDE.keyString] = it
                }
                previousProperties[BackcountryQueryCardAnalyticsProperties.ZOOM_LEVEL.keyString]?.let {
                    properties[BackcountryQueryCardAnalyticsProperties.ZOOM_LEVEL.keyString] = it
                }
            }
            // The origin is a fixed literal, like the one used by onCopiedCoordinates, not a value
            // taken from the event.
            properties[BackcountryQueryCardAnalyticsProperties.ORIGIN.keyString] =
                "query card header menu"
            properties[BackcountryQueryCardAnalyticsProperties.OFFLINE_STATUS.keyString] =
                BackcountryQueryCardAnalyticsValues.getOfflineStatus(connectivityUtils.offline)
            // The map mode is read at send time, so it reflects the current mode rather than the
            // mode when the card loaded.
            activityModeManager.currentActivityMode.value?.toMapMode()?.let {
                properties[BackcountryQueryCardAnalyticsProperties.MAP_MODE.keyString] = it.toAnalyticsString()
            }
            properties.toMap()
        }
        sendAnalyticsEventUseCase(AnalyticsEvent.MapFeedbackInitiated(eventProperties))
    }

    /**
     * The offline and upsell handlers send through analytics.recordEvent with typed event classes
     * rather than through sendAnalyticsEventUseCase. Missing card fields become "".
     */
    suspend fun onOfflineDownloadAbandoned() {
        val properties = propertiesMutex.withLock { persistedPropertiesStack.lastOrNull() }
        analytics.recordEvent(
            OfflineDownloadAbandoned(
                contentName = properties?.get(BackcountryQueryCardAnalyticsProperties.CONTENT_NAME.keyString) ?: "",
                contentTypename = properties?.get(BackcountryQueryCardAnalyticsProperties.CONTENT_TYPE.keyString) ?: "",
                mapMode = activityModeManager.currentActivityMode.value?.toAnalyticsMapMode()
            )
        )
    }

    /**
     * A cancelled download sends only the card's type, together with the amount downloaded so far
     * as carried by the event.
     */
    suspend fun onOfflineDownloadCancelled(eventData: BackcountryQueryCardAnalyticsEvents.OfflineDownloadCancelled) {
        val properties = propertiesMutex.withLock { persistedPropertiesStack.lastOrNull() }
        analytics.recordEvent(
            OfflineDownloadCancelled(
                contentTypename = properties?.get(BackcountryQueryCardAnalyticsProperties.CONTENT_TYPE.keyString) ?: "",
                offlineStatus = OfflineStatus.fromIsOffline(connectivityUtils.offline),
                currentDownloadedMapSize = eventData.currentDownloadedMapSize,
            )
        )
    }

    /**
     * A completed download sends the card's type and the final map size given in the event.
     */
    suspend fun onOfflineDownloadComplete(eventData: BackcountryQueryCardAnalyticsEvents.OfflineDownloadComplete) {
        val properties = propertiesMutex.withLock { persistedPropertiesStack.lastOrNull() }
        analytics.recordEvent(
            OfflineDownloadComplete(
                contentTypename = properties?.get(BackcountryQueryCardAnalyticsProperties.CONTENT_TYPE.keyString) ?: "",
                mapSize = eventData.mapSize,
            )
        )
    }

    /**
     * A deletion sends the event's origin and map size, along with the card's name and type.
     */
    suspend fun onOfflineDownloadDeleted(eventData: BackcountryQueryCardAnalyticsEvents.OfflineDownloadDeleted) {
        val properties = propertiesMutex.withLock { persistedPropertiesStack.lastOrNull() }
        analytics.recordEvent(
            OfflineDownloadDeleted(
                origin = eventData.origin,
                contentName = properties?.get(BackcountryQueryCardAnalyticsProperties.CONTENT_NAME.keyString) ?: "",
                contentTypename = properties?.get(BackcountryQueryCardAnalyticsProperties.CONTENT_TYPE.keyString) ?: "",
                mapSize = eventData.mapSize,
            )
        )
    }

    /**
     * An initiated download sends the card state carried by the event; it is not derived here.
     */
    suspend fun onOfflineDownloadInitiated(eventData: BackcountryQueryCardAnalyticsEvents.OfflineDownloadInitiated) {
        val properties = propertiesMutex.withLock { persistedPropertiesStack.lastOrNull() }
        analytics.recordEvent(
            OfflineDownloadInitiated(
                origin = eventData.origin,
                contentName = properties?.get(BackcountryQueryCardAnalyticsProperties.CONTENT_NAME.keyString) ?: "",
                contentTypename = properties?.get(BackcountryQueryCardAnalyticsProperties.CONTENT_TYPE.keyString) ?: "",
                mapMode = activityModeManager.currentActivityMode.value?.toAnalyticsMapMode(),
                cardState = eventData.cardState,
            )
        )
    }

    /**
     * A retried download sends only its origin. It does not read the stack, although it still
     * suspends because its caller is a suspend function.
     */
    suspend fun onOfflineDownloadRetried(eventData: BackcountryQueryCardAnalyticsEvents.OfflineDownloadRetried) {
        analytics.recordEvent(OfflineDownloadRetried(origin = eventData.origin))
    }

    /**
     * A started download sends the same fields as the abandoned case.
     */
    suspend fun onOfflineDownloadStarted() {
        val properties = propertiesMutex.withLock { persistedPropertiesStack.lastOrNull() }
        analytics.recordEvent(
            OfflineDownloadStarted(
                contentName = properties?.get(BackcountryQueryCardAnalyticsProperties.CONTENT_NAME.keyString) ?: "",
                contentTypename = properties?.get(BackcountryQueryCardAnalyticsProperties.CONTENT_TYPE.keyString) ?: "",
                mapMode = activityModeManager.currentActivityMode.value?.toAnalyticsMapMode()
            )
        )
    }

    /**
     * Reports which overview section was seen, along with the top card's id, name and type and the
     * current map mode.
     */
    suspend fun onOverviewSectionViewed(eventData: BackcountryQueryCardAnalyticsEvents.QueryCardOverviewSectionViewed) {
        val eventProperties = propertiesMutex.withLock {
            val properties = mutableMapOf<String, String>()
            // The section name is lowercased, so "Photos" is sent as "photos". onSectionOpened
            // does not change its section name.
            properties[BackcountryQueryCardAnalyticsProperties.SECTION_NAME.keyString] =
                eventData.sectionName.lowercase()
            persistedPropertiesStack.lastOrNull()?.let { previousProperties ->
                previousProperties[BackcountryQueryCardAnalyticsProperties.KNOWLEDGE_GRAPH_ID.keyString]?.let {
                    properties[BackcountryQueryCardAnalyticsProperties.KNOWLEDGE_GRAPH_ID.keyString] =
                        it
                }
                previousProperties[BackcountryQueryCardAnalyticsProperties.CONTENT_NAME.keyString]?.let {
                    properties[BackcountryQueryCardAnalyticsProperties.CONTENT_NAME.keyString] = it
                }
                previousProperties[BackcountryQueryCardAnalyticsProperties.CONTENT_TYPE.keyString]?.let {
                    properties[BackcountryQueryCardAnalyticsProperties.CONTENT_TYPE.keyString] = it
                }
            }
            activityModeManager.currentActivityMode.value?.toMapMode()?.let {
                properties[BackcountryQueryCardAnalyticsProperties.MAP_MODE.keyString] =
                    it.toAnalyticsString()
            }
            properties.toMap()
        }
        sendAnalyticsEventUseCase(AnalyticsEvent.QueryCardSectionViewed(eventProperties))
    }

    /**
     * A failed download sends only the event's failure reason and size, plus the current offline
     * status, and does not touch the stack.
     */
    suspend fun onOfflineDownloadFailed(eventData: BackcountryQueryCardAnalyticsEvents.OfflineDownloadFailed) {
        analytics.recordEvent(
            OfflineDownloadFailed(
                failureReason = eventData.failureReason,
                offlineStatus = OfflineStatus.fromIsOffline(connectivityUtils.offline),
                currentDownloadedMapSize = eventData.currentDownloadedMapSize,
            )
        )
    }

    /**
     * Maps the purchase trigger to buttonText and the feature origin to method, and uses no shared
     * state.
     */
    fun onPurchaseOpened(eventData: BackcountryQueryCardAnalyticsEvents.PurchaseOpened) {
        sendAnalyticsEventUseCase(
            AnalyticsEvent.PurchaseCTAEvent(
                method = eventData.featureOrigin,
                buttonText = eventData.purchaseTrigger,
            )
        )
    }

    /**
     * The membership level comes from the viewer's current subscription, and it is null when there
     * is no subscription. No card data is attached.
     */
    suspend fun onUpsellFeatureSelected(eventData: BackcountryQueryCardAnalyticsEvents.UpsellFeatureSelected) {
        val subscriptionType = viewerRepository.subscription?.type
        analytics.recordEvent(
            UpsellFeatureSelected(
                origin = eventData.origin,
                upsellDetails = eventData.upsellDetails,
                targetProductTier = eventData.targetProductTier,
                membershipLevel = subscriptionType,
                mapMode = activityModeManager.currentActivityMode.value?.toAnalyticsMapMode(),
                cardState = eventData.cardState,
            )
        )
    }

    /**
     * The boolean didAccept is turned into a Response value by fromDidAccept. The current product
     * tier is taken from the subscription the same way as in onUpsellFeatureSelected.
     */
    suspend fun onUpsellMessageAcknowledged(eventData: BackcountryQueryCardAnalyticsEvents.UpsellMessageAcknowledged) {
        val subscriptionType = viewerRepository.subscription?.type
        analytics.recordEvent(
            UpsellMessageAcknowledged(
                response = UpsellMessageAcknowledged.Response.fromDidAccept(eventData.didAccept),
                origin = eventData.origin,
                upsellMessageType = eventData.upsellDetails,
                targetProductTier = eventData.targetProductTier,
                currentProductTier = subscriptionType,
                mapMode = activityModeManager.currentActivityMode.value?.toAnalyticsMapMode(),
            )
        )
    }

    /**
     * Reports an opened section using the section's own name, together with the top card's name,
     * type and knowledge graph id. Unlike onOverviewSectionViewed, it adds no map mode.
     */
    suspend fun onSectionOpened(eventData: BackcountryQueryCardAnalyticsEvents.QueryCardSectionOpened) {
        val eventProperties = propertiesMutex.withLock {
            val properties = mutableMapOf<String, String>()
            properties[BackcountryQueryCardAnalyticsProperties.SECTION_NAME.keyString] =
                eventData.section.sectionName
            persistedPropertiesStack.lastOrNull()?.let { previousProperties ->
                previousProperties[BackcountryQueryCardAnalyticsProperties.CONTENT_NAME.keyString]?.let {
                    properties[BackcountryQueryCardAnalyticsProperties.CONTENT_NAME.keyString] = it
                }
                previousProperties[BackcountryQueryCardAnalyticsProperties.CONTENT_TYPE.keyString]?.let {
                    properties[BackcountryQueryCardAnalyticsProperties.CONTENT_TYPE.keyString] = it
                }
                previousProperties[BackcountryQueryCardAnalyticsProperties.KNOWLEDGE_GRAPH_ID.keyString]?.let {
                    properties[BackcountryQueryCardAnalyticsProperties.KNOWLEDGE_GRAPH_ID.keyString] =
                        it
                }
            }
            properties.toMap()
        }
        sendAnalyticsEventUseCase(AnalyticsEvent.QueryCardSectionOpened(eventProperties))
    }
}
