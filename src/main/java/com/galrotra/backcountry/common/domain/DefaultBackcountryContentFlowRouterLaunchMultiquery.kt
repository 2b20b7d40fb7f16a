package com.galrotra.backcountry.common.domain

import com.galrotra.map.featurequery.RequestedFeature
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext

/**
 * Markup multiquery entry point: fetches the markups for the markup features, then launches
 * the multiquery flow on the main dispatcher.
 */
suspend fun DefaultBackcountryContentFlowRouter.launchMultiquery(
    markupFeatures: List<RequestedFeature>,
    onXFeatures: List<RequestedFeature>
): Boolean = coroutineScope {
    // Features without a uuid are skipped; routes are fetched as markups.
    val fetchedMarkups = markupFeatures.mapNotNull { feature ->
        feature.feature.getStringProperty("uuid")?.let { uuid ->
            async {
                // Fetches run concurrently, one per uuid. A route source uses the route fetch,
                // others the markup fetch; awaitAll keeps input order and null results are
                // dropped.
                when (feature.source) {
                    "markupRoutesSource" ->
                        fetchRouteAsMarkupUseCase(uuid)
                    else ->
                        fetchMarkupUseCase(uuid)
                }
            }
        }
    }.awaitAll().filterNotNull()

    // Runs only after every fetch finishes; the launcher is called on the main dispatcher.
    withContext(mainDispatcher) {
        launcher.launchMultiqueryFlow(onXFeatures, fetchedMarkups)
    }
    // A failing fetch throws out of coroutineScope, so true means the flow was launched.
    true
}
