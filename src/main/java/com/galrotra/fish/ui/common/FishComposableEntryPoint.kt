package com.galrotra.fish.ui.common

import com.galrotra.fish.domain.FishWeatherContent
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

/** What the waterbody sheet's weather tab reaches through the application: the weather forecast it shows. */
@EntryPoint
@InstallIn(SingletonComponent::class)
interface FishComposableEntryPoint {
    fun fishWeatherContent(): FishWeatherContent
}
