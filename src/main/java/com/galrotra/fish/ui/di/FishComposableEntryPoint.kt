package com.galrotra.fish.ui.di

import com.galrotra.fish.DiscoverUpsellComposableProvider

/**
 * Entry point exposing Fish composable providers.
 */
interface FishComposableEntryPoint {
    /**
     * Whether calls share one provider instance depends on the implementation.
     */
    fun discoverUpsellComposableProvider(): DiscoverUpsellComposableProvider
}
