/*
 * Draws the go-to header. The use case places a composable in the main binding's navigation header
 * stub, and nothing is drawn when the binding is null. GotoHeader computes the bearing from origin
 * to destination, rounds it to one of eight compass points, and shows that point after the
 * distance in the user's units.
 */
package com.galrotra.galrotra.navigation.gotopoint.usecase

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.galrotra.common.data.dtos.distance.getSmartDistanceString
import com.galrotra.core.measurement.UnitSystem
import com.galrotra.galrotra.R
import com.galrotra.galrotra.databinding.ActivityMainBinding
import com.galrotra.geometry.ONXPoint
import com.galrotra.geometry.metersToDistance
import com.mapbox.geojson.Point
import com.mapbox.turf.TurfMeasurement

/** The go-to header over the map (activity_main's navigation_header_stub, shown while the go-to line is drawn). */
class GotoContentUiUseCase(private val mainBinding: ActivityMainBinding?) {
    /** Shows how far [destination] is from [origin] and in which direction. */
    @Suppress("UNCHECKED_CAST", "CAST_NEVER_SUCCEEDS")
    operator fun invoke(origin: ONXPoint, destination: ONXPoint, unitSystem: UnitSystem) {
        val content: @Composable () -> Unit = { GotoHeader(origin, destination, unitSystem) }
        // A composable lambda runs as a (Composer, Int) function, the form GotoHeaderContent wraps.
        mainBinding?.navigationHeaderStub?.setContent(GotoHeaderContent(content as (Composer, Int) -> Unit) as @Composable () -> Unit)
    }
}

/**
 * Compass points in clockwise order from north, each 45 degrees apart, so the index is the rounded
 * bearing divided by 45.
 */
private val DIRECTIONS = listOf(
    R.string.directions_name_n, R.string.directions_name_ne, R.string.directions_name_e, R.string.directions_name_se,
    R.string.directions_name_s, R.string.directions_name_sw, R.string.directions_name_w, R.string.directions_name_nw,
)

@Composable
private fun GotoHeader(origin: ONXPoint, destination: ONXPoint, unitSystem: UnitSystem) {
    val bearing = TurfMeasurement.bearing(Point.fromLngLat(origin.longitude, origin.latitude), Point.fromLngLat(destination.longitude, destination.latitude))
    // Turf's bearing runs from -180 to 180, and floorMod wraps negative indices. For example, -100
    // / 45 ≈ -2.22 rounds to -2, which becomes 6, west; both 180 and -180 map to 4, south.
    val direction = stringResource(DIRECTIONS[Math.floorMod(Math.round(bearing / 45).toInt(), DIRECTIONS.size)])
    Surface {
        // The distance comes first, as a straight line between the points, formatted with yards
        // turned off.
        Text("${origin.distanceTo(destination).metersToDistance(unitSystem).getSmartDistanceString(supportsYards = false)} $direction", Modifier.padding(8.dp))
    }
}
