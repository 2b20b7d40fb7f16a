package com.galrotra.di

import androidx.compose.runtime.Composable
import com.galrotra.fish.domain.FishWeatherContent
import com.galrotra.geometry.ONXPoint
import com.galrotra.galrotra.weather.ui.ComposeWeather

internal object FishWeatherModule {
    /**
     * Fish code sees only FishWeatherContent; this adapter supplies the shared weather composable
     * centred on the given coordinates.
     */
    fun provideFishWeatherContent(): FishWeatherContent = object : FishWeatherContent {
        @Composable
        override fun Content(latitude: Double, longitude: Double) {
            ComposeWeather(
                centerCoordinate = ONXPoint(latitude, longitude),
            )
        }
    }
}
