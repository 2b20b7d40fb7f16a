/*
 * Supplies the fish feature's weather content by turning its latitude and longitude arguments into
 * a point and rendering the shared weather composable there.
 */
package com.galrotra.di

import androidx.compose.runtime.Composable
import com.galrotra.fish.domain.FishWeatherContent
import com.galrotra.geometry.ONXPoint
import com.galrotra.galrotra.weather.ui.ComposeWeather
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@Module
@InstallIn(SingletonComponent::class)
internal object FishWeatherModule {
    /**
     * The binding has no scope annotation, so Hilt creates a new anonymous implementation on each
     * injection.
     */
    @Provides
    fun provideFishWeatherContent(): FishWeatherContent = object : FishWeatherContent {
        @Composable
        override fun Content(latitude: Double, longitude: Double) {
            ComposeWeather(
                location = ONXPoint(latitude, longitude),
            )
        }
    }
}
