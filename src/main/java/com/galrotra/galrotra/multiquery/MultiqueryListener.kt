/*
 * Declares the UI callbacks for selecting a summer route or markup, closing the bottom sheet, and
 * highlighting or clearing highlights, alongside the inherited ski route card callbacks.
 */
package com.galrotra.galrotra.multiquery

import com.galrotra.backcountry.activitydetails.domain.model.ActivityDetailsKeys
import com.galrotra.map.featurequery.RequestedFeature
import com.galrotra.markups.data.entity.Markup
import com.galrotra.galrotra.discover.discovertrails.ui.cards.DiscoverSkiRouteCardListener

interface MultiqueryListener : DiscoverSkiRouteCardListener {
    fun onSummerRouteSelected(keys: ActivityDetailsKeys, routeName: String)
    fun onMarkupSelected(line: Markup)

    fun onBottomSheetClosed()
    fun highlightFeature(feature: RequestedFeature)
    fun highlightMarkup(markup: Markup)
    fun clearHighlights()
}
