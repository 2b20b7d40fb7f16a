package com.galrotra.fish.ui.di

import com.galrotra.fish.DiscoverUpsellComposableProvider
import com.galrotra.fish.domain.FishWeatherContent

/**
 * Entry point exposing Fish composable providers.
 */
interface FishComposableEntryPoint {
    /**
     * Whether calls share one provider instance depends on the implementation.
     */
    fun discoverUpsellComposableProvider(): DiscoverUpsellComposableProvider

    /** The weather forecast shown in a waterbody's weather tab. */
    fun fishWeatherContent(): FishWeatherContent
}
