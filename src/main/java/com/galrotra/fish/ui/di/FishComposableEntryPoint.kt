/*
 * Lets activity-scoped code pull the upsell composable provider from Hilt's activity component
 * without constructor injection.
 */
package com.galrotra.fish.ui.di

import com.galrotra.fish.DiscoverUpsellComposableProvider
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.android.components.ActivityComponent

/**
 * Entry point exposing Fish composable providers.
 */
@EntryPoint
@InstallIn(ActivityComponent::class)
interface FishComposableEntryPoint {
    fun discoverUpsellComposableProvider(): DiscoverUpsellComposableProvider
}
