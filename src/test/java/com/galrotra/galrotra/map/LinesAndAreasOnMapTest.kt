/*
 * Checks that a saved line and a saved area are drawn on the map and that tapping each one opens
 * its markup details. Both markups are saved through markupRepository. The test then polls,
 * refreshing the visible markups each round, until each uuid shows in its type's GeoJSON source.
 * detailsOnTap taps a point, takes the details fragment, checks that no MapQuery fragment opened,
 * and backs out, so the second tap starts from the bare map.
 */
package com.galrotra.galrotra.map

import com.galrotra.common.migration.MarkupType
import com.galrotra.common.utils.style.LineStyle
import com.galrotra.common.utils.style.LineWeight
import com.galrotra.galrotra.featurequery.openMap
import com.galrotra.galrotra.featurequery.tapAt
import com.galrotra.galrotra.markups.details.ViewMarkupDetailsContainerFragment
import com.galrotra.galrotra.startSignedIn
import com.galrotra.galrotra.waitFor
import com.galrotra.geometry.ONXPoint
import com.galrotra.markups.data.entity.Area
import com.galrotra.markups.data.entity.Line
import com.galrotra.markups.data.entity.creators.AreaCreator
import com.galrotra.markups.data.entity.creators.LineCreator
import com.galrotra.markups.data.entity.extensions.getSourceKey
import com.mapbox.maps.extension.style.sources.generated.GeoJsonSource
import java.util.Date
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Saved lines and areas are drawn on the map; a tap on one opens its details, not the dropped pin's card. */
@RunWith(RobolectricTestRunner::class)
class LinesAndAreasOnMapTest {
    @Test fun aTapOnASavedLineOrAreaOpensItsDetails() {
        val (main, map) = openMap(startSignedIn())
        val now = Date()
        // ONXPoint takes latitude first: both points sit at 45.5 north, at longitudes -110.25 and
        // -110.2.
        val linePoints = listOf(ONXPoint(45.5, -110.25), ONXPoint(45.5, -110.2))
        // The four numbers after the GeoJSON are the points' bounds: top and bottom latitude, then
        // right and left longitude.
        val line = Line(
            "line-1", "user-1", "Ridge trail", "",
            LineCreator.generateGeoJson(linePoints, "LineString", true, LineWeight.NORMAL, LineStyle.SOLID, null, Line.DEFAULT_COLOR),
            45.5, 45.5, -110.2, -110.25, now, now, isSelected = true, hasBeenShared = false, isOnServer = false, isDeleted = false, isAheadOfServer = true,
        )
        // A box spanning latitude 45.3..45.4 and longitude -110.3..-110.2, given corner by corner.
        val areaPoints = listOf(ONXPoint(45.3, -110.3), ONXPoint(45.3, -110.2), ONXPoint(45.4, -110.2), ONXPoint(45.4, -110.3))
        val area = Area(
            "area-1", "user-1", "Meadow", "",
            AreaCreator.generateGeoJson(areaPoints, "Polygon", true, LineWeight.NORMAL, LineStyle.SOLID, Area.DEFAULT_COLOR, Area.DEFAULT_COLOR),
            45.4, 45.3, -110.2, -110.3, now, now, isSelected = true, hasBeenShared = false, isOnServer = false, isDeleted = false, isAheadOfServer = true,
        )
        // getOrThrow turns a failed save into a test failure, not a silent skip.
        runBlocking { listOf(line, area).forEach { main.markupRepository.saveMarkup(it).getOrThrow() } }

        fun detailsOnTap(longitude: Double, latitude: Double): String {
            map.tapAt(longitude, latitude)
            // Returns the first details container found once the tap has opened it.
            val details = waitFor("details") { main.supportFragmentManager.fragments.filterIsInstance<ViewMarkupDetailsContainerFragment>().firstOrNull() }
            // Rules out the map query card opening along with, or in place of, the details.
            assertTrue(main.supportFragmentManager.fragments.none { it.javaClass.simpleName.startsWith("MapQuery") })
            main.onBackPressedDispatcher.onBackPressed()
            // Waiting for the fragment to go means the next tap cannot pick up this one's details.
            waitFor("details closed") { main.supportFragmentManager.fragments.none { it is ViewMarkupDetailsContainerFragment }.takeIf { it } }
            // The shown markup is read from the fragment's "markup_uuid" argument; !! fails if it
            // is absent.
            return details.requireArguments().getString("markup_uuid")!!
        }
        // Drawn once the shown markups have been read again (the map's own first read may still be under way).
        fun drawn(type: MarkupType) = (map.style?.getStyleSource(type.getSourceKey().key) as? GeoJsonSource)?.data.orEmpty()
        // Each round refreshes and checks both sources, and it ends only when both uuids are in
        // the drawn GeoJSON.
        waitFor("drawn") {
            runBlocking { main.markupRepository.refreshVisibleMarkups() }
            Unit.takeIf { "line-1" in drawn(MarkupType.DISTANCE) && "area-1" in drawn(MarkupType.AREA) }
        }
        // Longitude -110.225 is midway between the line's ends at -110.25 and -110.2, on its
        // latitude of 45.5.
        assertEquals("line-1", detailsOnTap(-110.225, 45.5))
        // (-110.25, 45.35) is the centre of the area's box.
        assertEquals("area-1", detailsOnTap(-110.25, 45.35))
    }
}
