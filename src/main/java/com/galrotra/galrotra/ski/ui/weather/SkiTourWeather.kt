/*
 * Shows the backcountry weather report for a point and content type, routing its back action to
 * the back-press dispatcher.
 */
package com.galrotra.galrotra.ski.ui.weather

import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.runtime.Composable
import com.galrotra.geometry.ONXPoint
import com.galrotra.galrotra.activitydetails.weather.BackcountryWeatherReport

@Composable
internal fun SkiTourWeather(
    point: ONXPoint,
    contentType: String,
) {
    // With no dispatcher owner provided this is null and the back action does nothing.
    val onBackPressedDispatcher = LocalOnBackPressedDispatcherOwner.current?.onBackPressedDispatcher
    BackcountryWeatherReport(
        point = point,
        contentType = contentType,
        backPressed = { onBackPressedDispatcher?.onBackPressed() },
    )
}
