package com.galrotra.galrotra.routing

import androidx.lifecycle.ViewModelProvider
import androidx.room.Room
import com.galrotra.galrotra.R
import com.galrotra.galrotra.map.ONXGenericMap
import com.galrotra.galrotra.routing.routebuilder.RouteBuilderFragment
import com.galrotra.galrotra.routing.routebuilder.RouteBuilderViewModel
import com.galrotra.galrotra.tap
import com.galrotra.galrotra.waitFor
import com.galrotra.geometry.ONXPoint
import com.galrotra.map.ONXCameraPosition
import com.galrotra.map.ONXZoomLevel
import com.galrotra.map.mapbox.ONXMapboxView
import com.galrotra.usercreatedcontent.data.localdata.db.UserCreatedContentDatabase
import com.mapbox.geojson.LineString
import com.mapbox.geojson.Point
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import com.galrotra.galrotra.startSignedIn

/**
 * The query card's "route to" opens the route builder on the tapped point; taps on the map add points, a tap on
 * a point picks it and delete removes it, undo brings it back; save stores the route as the user's and opens its details card.
 */
@RunWith(RobolectricTestRunner::class)
class RouteBuilderTest {
    private val app get() = RuntimeEnvironment.getApplication()

    @Test fun aRouteSketchedByTapsIsSavedAsTheUsersRoute() {
        val main = startSignedIn()
        val map = main.findViewById<ONXGenericMap>(R.id.map_view).map as ONXMapboxView
        waitFor { main.mapRepository.mapReady.value.takeIf { it } }
        // Close enough that the taps below lie apart on the screen.
        main.mapRepository.setCameraPosition(ONXCameraPosition.Point(ONXPoint(45.52, -110.2), ONXZoomLevel.fromLevel(12)))
        fun tapMap(lng: Double, lat: Double) = map.mapboxMap.gesturesPlugin.mapClickListeners.toList().forEach { it.onMapClick(Point.fromLngLat(lng, lat)) }

        tapMap(-110.25, 45.5)
        tap(main, main.getString(R.string.action_route_to_here))
        waitFor { main.supportFragmentManager.fragments.filterIsInstance<RouteBuilderFragment>().firstOrNull() }
        val builder = ViewModelProvider(main)[RouteBuilderViewModel::class.java]
        waitFor { builder.state.value.points.takeIf { it.size == 1 } }

        tapMap(-110.2, 45.52)
        tapMap(-110.15, 45.55)
        waitFor { builder.state.value.points.takeIf { it.size == 3 } }
        // A tap on the second point picks it; delete takes it out, undo puts it back.
        tapMap(-110.2, 45.52)
        waitFor { builder.state.value.focusedPointState.selectedIndex()?.takeIf { it == 1 } }
        tap(main, main.getString(R.string.route_builder_delete_point))
        waitFor { builder.state.value.points.takeIf { it.size == 2 } }
        tap(main, main.getString(R.string.route_builder_undo))
        val points = waitFor { builder.state.value.points.takeIf { it.size == 3 } }
        assertEquals(45.52, points[1].location.latitude, 1e-6)

        val name = builder.state.value.name
        tap(main, main.getString(R.string.route_builder_save))
        waitFor { true.takeIf { main.supportFragmentManager.fragments.none { it is RouteBuilderFragment } } }
        assertFalse(builder.state.value.builderActive)
        // The saved route's details card opens in its place.
        val card = waitFor { main.supportFragmentManager.fragments.filterIsInstance<ViewRouteDetailsFragment>().firstOrNull()?.viewBinding }
        waitFor { card.viewRouteTitleLayout.text.toString().takeIf { it == name } }

        val db = Room.databaseBuilder(app, UserCreatedContentDatabase::class.java, "user-created-content-database").build()
        try {
            val saved = runBlocking { db.routeDao().getAllContentItemWithRoutes().first() }.single()
            val line = LineString.fromPolyline(saved.geometry, 5).coordinates()
            assertEquals(listOf(-110.25, -110.2, -110.15), line.map { it.longitude() })
        } finally {
            db.close()
        }
    }
}
