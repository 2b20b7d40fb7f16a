/*
 * Renders the land-area list for a route's markup details inside the app theme. It keeps only the
 * land-area items from the given list. The ellipsis remove action becomes an analytics event
 * followed by a removal request to the view model.
 */
package com.galrotra.galrotra.routing

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext

import com.galrotra.analyticsevents.external.AnalyticsEvent
import com.galrotra.galrotra.content.presentation.markupDetail.ViewCardCollectionListItem
import com.galrotra.galrotra.landareas.domain.LandAreaMarkupEllipsisAction
import com.galrotra.galrotra.landareas.presentation.composables.MarkupDetailsLandAreaList
import com.galrotra.ui.YellowstoneApplication
import com.galrotra.yellowstone.ui.theme.YellowstoneTheme

@Composable
internal fun ViewRouteDetailsFragment.LandAreaMarkupContent(landAreaListItems: List<ViewCardCollectionListItem>) {
    // The cast assumes the application context is a YellowstoneApplication; any other type throws
    // ClassCastException.
    val application = LocalContext.current.applicationContext as YellowstoneApplication
    YellowstoneTheme(colors = application.currentVerticalColors) {
        // The event callback is remembered with this fragment as its key, so recomposition reuses
        // the same lambda until the fragment instance changes.
        MarkupDetailsLandAreaList(
            modifier = Modifier.padding(horizontal = YellowstoneTheme.spacing.spacing250),
            contentItems = landAreaListItems.filterIsInstance<ViewCardCollectionListItem.LandAreaItem>(),
            onEvent = remember(this) {
                { action: LandAreaMarkupEllipsisAction, _: String, collectionId: String ->
                    when (action) {
                        // Only the collection id is used; the second callback argument is ignored.
                        LandAreaMarkupEllipsisAction.REMOVE_FROM_LAND_AREA -> {
                            viewModel.send(AnalyticsEvent.LandAreaContentRemoved(AnalyticsEvent.MarketingOrigin.LAND_AREAS_MARKUP_DETAIL_CARD))
                            viewModel.removeRouteFromLandArea(collectionId)
                        }
                    }
                }
            },
        )
    }
}
