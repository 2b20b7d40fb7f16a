/*
 * Declares a Compose UI slot that renders content for a given latitude and longitude.
 */
package com.galrotra.fish.domain

import androidx.compose.runtime.Composable

interface FishWeatherContent {
    @Composable
    fun Content(latitude: Double, longitude: Double)
}
