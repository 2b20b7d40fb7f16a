/*
 * Declares, without implementing, the analytics calls made when the user acts on markups: copying
 * coordinates, opening details, toggling and sorting the list, starting or discarding collection
 * edits, navigating and exporting. navigationRequested and goToStarted take their marketing origin
 * as an argument. The other calls take no origin and use the one passed to setEventOrigin
 * beforehand.
 */
package com.galrotra.galrotra.domain.markups

import com.galrotra.analyticsevents.external.AnalyticsEvent.MarketingOrigin
import com.galrotra.analyticsevents.external.AnalyticsEvent.MarkupCrudOrigin
import com.galrotra.map.MapMode
import com.galrotra.map.layers.LayerInfo
import com.galrotra.markups.data.entity.Markup
import com.galrotra.galrotra.content.presentation.sortOptions.SortType

/**
 * Sends the analytics events of the user's markups (waypoints, lines, areas, tracks), remembering
 * where the user came from ([setEventOrigin]) for the events that follow.
 */
interface MarkupEventManager {
    fun coordinatesCopied(markupId: String?)
    fun viewedMarkupDetails(markup: Markup)
    fun setEventOrigin(origin: MarketingOrigin)
    fun onlyViewOnMapToggled(isChecked: Boolean)
    fun contentSorted(type: SortType)
    fun collectionAddInitiated(folderId: String)
    fun collectionRemoveInitiated(folderId: String)
    fun selectionDiscarded(folderId: String)
    /**
     * Among the trailing parameters only isLandscape has no default, so a caller that leaves out
     * layerInfo or latLong must pass isLandscape by name.
     */
    fun navigationRequested(
        origin: MarketingOrigin,
        crudOrigin: MarkupCrudOrigin?,
        layerInfo: LayerInfo? = null,
        latLong: String = "",
        isLandscape: Boolean,
        contentType: String? = null,
        mapMode: MapMode? = null,
    )
    fun goToStarted(crudOrigin: MarkupCrudOrigin?, origin: MarketingOrigin)
    fun exportInitiated()
}
