package com.galrotra.backcountry.common.ui.weather

import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.runtime.Composable
import com.galrotra.geometry.ONXPoint
import com.galrotra.galrotra.activitydetails.weather.BackcountryWeatherReport

/**
 * Thin wrapper around the [BackcountryWeatherReport] composable: converts the
 * nullable coordinates into an ONXPoint, forwards the title, and pops via the
 * back-press dispatcher.
 */
@Composable
fun PoiWeatherReport(
    latitude: Double?,
    longitude: Double?,
    title: String?,
) {
    // This is null when no owner is provided, which makes requestPop a no-op.
    val onBackPressedDispatcher = LocalOnBackPressedDispatcherOwner.current?.onBackPressedDispatcher
    val requestPop: () -> Unit = {
        onBackPressedDispatcher?.onBackPressed()
    }

    // The point is null unless both coordinates are present.
    BackcountryWeatherReport(
        point = latitude?.let { lat -> longitude?.let { lon -> ONXPoint(lat, lon) } },
        title = title,
        requestPop = requestPop,
    )
}
