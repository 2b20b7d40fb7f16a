package com.galrotra.galrotra

import kotlinx.coroutines.flow.Flow

/**
 * The inner collect suspends this one, so later values wait until mapInitComplete finishes.
 */
suspend fun MainActivity.collectStartupOfferEvents(flow: Flow<Boolean>) = flow.collect {
    if (!it) return@collect
    // Shows the offer once the map has finished initializing.
    productsViewModel.mapInitComplete.collect(StartupOfferCollector(this@collectStartupOfferEvents))
}
