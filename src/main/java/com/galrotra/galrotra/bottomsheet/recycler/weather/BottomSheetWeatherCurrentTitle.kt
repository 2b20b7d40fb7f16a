/*
 * Immutable data for the current-weather title row, reported as WEATHER_CURRENT_TITLE. It has a
 * required update time and station flag, and optional station name, distance, stale message and
 * title that default to null.
 */
package com.galrotra.galrotra.bottomsheet.recycler.weather

import com.galrotra.core.measurement.geometry.Distance
import com.galrotra.galrotra.bottomsheet.recycler.BottomSheetComponent
import com.galrotra.galrotra.bottomsheet.recycler.IBottomSheetRecyclerViewItem

class BottomSheetWeatherCurrentTitle(
    val updatedDateTime: String,
    val includeStationNameAndDistanceAway: Boolean,
    val stationNameForDisplay: String? = null,
    val distanceAway: Distance? = null,
    val staleMessage: String? = null,
    val title: String? = null,
) : IBottomSheetRecyclerViewItem {
    override val viewType: BottomSheetComponent
        get() = BottomSheetComponent.WEATHER_CURRENT_TITLE
}
