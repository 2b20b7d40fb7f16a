package com.galrotra.galrotra.purchase.ui.viewmodel

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf

/**
 * Emits the latest startup offer state based on the given flag.
 *
 * If the flag is set, we observe for any latest offer state changes. Else, we
 * always emit false.
 *
 * @param model ProductsViewModel that provides the startup offer flow.
 * @param isFeatureEnabled Flag indicating whether the startup offer flow should be observed.
 */
internal suspend fun FlowCollector<Boolean>.emitLatestStartupOffer(
    model: ProductsViewModel,
    isFeatureEnabled: Boolean
) {
    // emitAll keeps collecting hasStartupOffer, so this suspends as long as that flow runs; when
    // disabled, one false is emitted and it returns.
    return emitAll(
        if (isFeatureEnabled) model.hasStartupOffer else flowOf(false)
    )
}
