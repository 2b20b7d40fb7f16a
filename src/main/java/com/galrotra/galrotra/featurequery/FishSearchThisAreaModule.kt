/*
 * Wraps SearchThisAreaButtonService as FishSearchThisAreaButtonService, exposing its staRequested
 * flow as search requests and mapping show and hide to one visibility call.
 */
package com.galrotra.galrotra.featurequery

import com.galrotra.fish.domain.FishSearchThisAreaButtonService
import com.galrotra.galrotra.searchthisarea.SearchThisAreaButtonService
import kotlinx.coroutines.flow.Flow

object FishSearchThisAreaModule {
    fun provideFishSearchThisAreaButtonService(
        searchThisAreaButtonService: SearchThisAreaButtonService,
    ): FishSearchThisAreaButtonService = object : FishSearchThisAreaButtonService {
        override val searchThisAreaRequests: Flow<Unit> = searchThisAreaButtonService.staRequested
        // Show and hide both call showSTA and differ only in the Boolean passed, true here and
        // false below.
        override fun showSearchThisAreaButton() { searchThisAreaButtonService.showSTA(true) }
        override fun hideSearchThisAreaButton() { searchThisAreaButtonService.showSTA(false) }
    }
}
