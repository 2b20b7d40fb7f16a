/*
 * Turns user actions on markups, content lists and collections into analytics events, all sent
 * through the injected send use case. Two mutable fields carry context between calls.
 * setEventOrigin stores where the user is, and viewedMarkupDetails, onlyViewOnMapToggled and
 * exportInitiated read it later. The collection add and remove starts store a selection kind that
 * selectionDiscarded reads. The navigation and go-to methods instead take their origins as
 * arguments and map them to the label each event reports.
 */
package com.galrotra.galrotra.markups

import com.galrotra.analyticsevents.external.AnalyticsEvent
import com.galrotra.analyticsevents.external.AnalyticsEvent.AreaInfoCardOpened
import com.galrotra.analyticsevents.external.AnalyticsEvent.ContentCollectionAddInitiated
import com.galrotra.analyticsevents.external.AnalyticsEvent.ContentCollectionSelectionDiscarded
import com.galrotra.analyticsevents.external.AnalyticsEvent.ContentCollectionSelectionInitiated
import com.galrotra.analyticsevents.external.AnalyticsEvent.ContentListSorted
import com.galrotra.analyticsevents.external.AnalyticsEvent.GoToStarted
import com.galrotra.analyticsevents.external.AnalyticsEvent.LineInfoCardOpened
import com.galrotra.analyticsevents.external.AnalyticsEvent.MarketingOrigin
import com.galrotra.analyticsevents.external.AnalyticsEvent.MarketingOrigin.ALL_CONTENT_LIST
import com.galrotra.analyticsevents.external.AnalyticsEvent.MarketingOrigin.CONTENT_SELECT_CARD
import com.galrotra.analyticsevents.external.AnalyticsEvent.MarketingOrigin.FEATURE_QUERY_CARD
import com.galrotra.analyticsevents.external.AnalyticsEvent.MarketingOrigin.MARKUP_TYPE_CONTENT_LIST
import com.galrotra.analyticsevents.external.AnalyticsEvent.MarkupCrudOrigin
import com.galrotra.analyticsevents.external.AnalyticsEvent.NavigationRequested
import com.galrotra.analyticsevents.external.AnalyticsEvent.TrackInfoCardOpened
import com.galrotra.analyticsevents.external.AnalyticsEvent.WaypointInfoCardOpened
import com.galrotra.analyticsevents.external.SendAnalyticsEventUseCase
import com.galrotra.common.migration.MarkupType
import com.galrotra.map.MapMode
import com.galrotra.map.NavigateToOrigin
import com.galrotra.map.layers.LayerInfo
import com.galrotra.markups.data.entity.Markup
import com.galrotra.markups.data.entity.Waypoint
import com.galrotra.galrotra.content.presentation.sortOptions.SortType
import com.galrotra.galrotra.data.toAnalyticsString
import com.galrotra.galrotra.domain.markups.MarkupEventManager
import com.galrotra.galrotra.utils.handleVerticalSpecificBehavior

internal class MarkupEventManagerImpl(
    private val send: SendAnalyticsEventUseCase
) : MarkupEventManager {
    /**
     * Last origin given to setEventOrigin; null until the first call and never reset here, so
     * details views and filter toggles send nothing before it is set.
     */
    private var currentOrigin: MarketingOrigin? = null
    /**
     * Selection kind recorded when a collection add or remove starts, so a later discard can
     * report which one was abandoned; null until then and never cleared.
     */
    private var selectContentOrigin: ContentCollectionSelectionInitiated.SelectionOrigin? = null

    override fun coordinatesCopied(markupId: String?) {
        markupId?.let {
            send(AnalyticsEvent.CoordinatesCopied.MarkupCardCoordinatesCopied(it))
        }
    }

    /**
     * Sends the info-card event that matches the markup type, tagged with the derived viewed-from
     * name; nothing is sent when the origin or its event name is null, or when the type is none of
     * waypoint, distance, area or track.
     */
    @Synchronized
    override fun viewedMarkupDetails(markup: Markup) {
        // Both content list views are reported as the combined "my content" list
        val viewedFrom = if (currentOrigin == ALL_CONTENT_LIST || currentOrigin == MARKUP_TYPE_CONTENT_LIST) {
            MarketingOrigin.MY_CONTENT_LIST.eventName
        } else {
            currentOrigin?.eventName
        }
        viewedFrom?.let {
            when (markup.type) {
                MarkupType.WAYPOINT -> {
                    // The wind settings type is read only when the markup really is a Waypoint;
                    // otherwise, or when any link in the chain is null, the event carries null
                    // there.
                    send(
                        WaypointInfoCardOpened(
                            markup.uuid,
                            markup.hasBeenShared,
                            (markup as? Waypoint)?.windSettings?.type?.value,
                            viewedFrom
                        )
                    )
                }

                MarkupType.DISTANCE -> {
                    send(LineInfoCardOpened(markup.uuid, markup.hasBeenShared, viewedFrom))
                }

                MarkupType.AREA -> send(AreaInfoCardOpened(markup.uuid, markup.hasBeenShared, viewedFrom))
                MarkupType.TRACK -> send(TrackInfoCardOpened(markup.uuid, markup.hasBeenShared, viewedFrom))
                else -> {}
            }
        }
    }

    @Synchronized
    override fun setEventOrigin(origin: MarketingOrigin) {
        currentOrigin = origin
    }

    /**
     * Checking sends a filter-enabled event for the visible-on-map filter; unchecking sends a
     * filter-cleared event with resetAll false. Both need a current origin whose event name is
     * non-null.
     */
    @Synchronized
    override fun onlyViewOnMapToggled(isChecked: Boolean) {
        currentOrigin?.let { origin ->
            origin.eventName?.let {
                when {
                    isChecked -> {
                        send(
                            AnalyticsEvent.ContentListFilterEnabled(
                                AnalyticsEvent.ContentListFilterEnabled.ContentFilterType.VISIBLE_ON_MAP,
                                AnalyticsEvent.ContentListFilterEnabled.SharedBy.NONE,
                                false,
                                null,
                                null,
                                it
                            )
                        )
                    }

                    !isChecked -> {
                        send(
                            AnalyticsEvent.ContentListFilterCleared(
                                contentFilterType = AnalyticsEvent.ContentFilterType.VISIBLE_ON_MAP,
                                resetAll = false,
                                viewedFrom = it
                            )
                        )
                    }
                }
            }
        }
    }

    override fun contentSorted(type: SortType) {
        // Makes the enum name readable; for example, a constant named NEWEST_FIRST would be sent
        // as "newest first".
        val typeString = type.name.replace("_", " ").lowercase()
        send(ContentListSorted(typeString))
    }

    override fun collectionAddInitiated(folderId: String) {
        // Records COLLECTION_ADD before sending, so a later discard reports it, then sends the
        // selection-initiated event followed by the add-initiated event.
        ContentCollectionSelectionInitiated.SelectionOrigin.COLLECTION_ADD.also { selectContentOrigin = it }.run {
            send(ContentCollectionSelectionInitiated(folderId, this))
            send(ContentCollectionAddInitiated())
        }
    }

    override fun collectionRemoveInitiated(folderId: String) {
        // Same as the add case, but records COLLECTION_REMOVE and sends only the
        // selection-initiated event.
        ContentCollectionSelectionInitiated.SelectionOrigin.COLLECTION_REMOVE
            .also { selectContentOrigin = it }
            .run { send(ContentCollectionSelectionInitiated(folderId, this)) }
    }

    override fun selectionDiscarded(folderId: String) {
        // Sends nothing if no add or remove has started yet.
        selectContentOrigin?.let { send(ContentCollectionSelectionDiscarded(folderId, it)) }
    }

    override fun navigationRequested(
        origin: MarketingOrigin,
        crudOrigin: MarkupCrudOrigin?,
        layerInfo: LayerInfo?,
        latLong: String,
        isLandscape: Boolean,
        contentType: String?,
        mapMode: MapMode?
    ) {
        // The checks run in priority order, so a query-card markup menu crud origin outranks any
        // marketing origin. Other origins use their own event name, falling back to
        // ALL_CONTENT_LIST's name and then to an empty string.
        val navigatedFrom = when {
            crudOrigin == MarkupCrudOrigin.QUERY_CARD_MARKUP_MENU -> NavigateToOrigin.QUERY_CARD_MARKUP_MENU.type

            origin == MARKUP_TYPE_CONTENT_LIST -> NavigateToOrigin.WAYPOINT_LIST.type
            origin == MarketingOrigin.CONTENT_COLLECTION_DETAIL -> NavigateToOrigin.ALL_CONTENT_LIST.type
            else -> origin.eventName ?: ALL_CONTENT_LIST.eventName.orEmpty()
        }
        val viewOrientation = if (isLandscape) "landscape" else "portrait"

        // Only the two query-card origins send the detailed event. Every other origin reports just
        // where it came from and the orientation.
        send(
            if (setOf(
                    MarketingOrigin.FEATURE_QUERY_CARD,
                    MarketingOrigin.QUERY_CARD_HEADER_MENU
                ).contains(origin)
            ) {
                // Each lambda passed to handleVerticalSpecificBehavior yields an empty string when
                // the layer or its first attribute is null. routesInTitle ignores letter case, so
                // a display name such as "Adventure Trails" gives true, while a null layer gives
                // false.
                NavigationRequested(
                    navigatedFrom = navigatedFrom,
                    queryCardTitle = handleVerticalSpecificBehavior(
                        { layerInfo?.displayName.orEmpty() },
                        { layerInfo?.attributes?.firstOrNull()?.displayValue.orEmpty() },
                        { layerInfo?.attributes?.firstOrNull()?.displayValue.orEmpty() },
                        { layerInfo?.attributes?.firstOrNull()?.displayValue.orEmpty() },
                    ),
                    queryCardSubtitle = handleVerticalSpecificBehavior(
                        { layerInfo?.subtitle.orEmpty() },
                        { layerInfo?.subtitle.orEmpty() },
                        { contentType ?: layerInfo?.displayName.orEmpty() },
                        { layerInfo?.displayName.orEmpty() },
                    ),
                    routesInTitle = layerInfo?.displayName?.lowercase()?.contains("routes") == true ||
                        layerInfo?.displayName?.lowercase()?.contains("adventure") == true,
                    surrogateText = latLong,
                    viewOrientation = viewOrientation,
                    mapMode = mapMode?.toAnalyticsString(),
                )
            } else {
                NavigationRequested(
                    navigatedFrom = navigatedFrom,
                    viewOrientation = viewOrientation,
                )
            }
        )
    }

    override fun goToStarted(crudOrigin: MarkupCrudOrigin?, origin: MarketingOrigin) {
        // Uses the same priority as navigationRequested, but returns fixed label strings and gives
        // the markup view card its own label.
        val viewedFrom = when {
            crudOrigin == MarkupCrudOrigin.QUERY_CARD_MARKUP_MENU -> crudOrigin.value
            origin == MARKUP_TYPE_CONTENT_LIST -> "waypoint list"
            origin == MarketingOrigin.CONTENT_COLLECTION_DETAIL -> "content collection list"
            origin == MarketingOrigin.MARKUP_VIEW_CARD -> "markup info card"
            else -> {
                origin.eventName ?: ALL_CONTENT_LIST.eventName.orEmpty()
            }
        }
        send(GoToStarted(viewedFrom))
    }

    override fun exportInitiated() {
        // Always sends an event. Feature query card and content select card each get their own
        // export event, and any other origin, including null, counts as the content markup menu.
        val event = when (currentOrigin) {
            FEATURE_QUERY_CARD -> {
                AnalyticsEvent.ExportInitiated.QueryCardMarkupMenu
            }
            CONTENT_SELECT_CARD -> {
                AnalyticsEvent.ExportInitiated.MyContentSelectMode
            }
            else -> {
                AnalyticsEvent.ExportInitiated.MyContentMarkupMenu
            }
        }
        send(event)
    }
}
