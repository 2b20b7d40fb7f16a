/*
 * Checks Distance conversion, addition, unit choice and ordering. It then checks ONXPoint
 * great-circle distance, ONXEnvelope corner sorting with ONXBoundingBox intersection, and round
 * trips between Mapbox GeoJSON and ONX geometries. Each test builds its values inline and shares
 * no state.
 */
package com.galrotra.geometry

import com.galrotra.core.measurement.UnitSystem
import com.galrotra.core.measurement.geometry.Distance
import com.galrotra.core.measurement.geometry.DistanceUnit
import com.galrotra.geometry.utils.boundingBox
import com.galrotra.geometry.utils.toGeometry
import com.galrotra.geometry.utils.toONXGeometry
import com.mapbox.geojson.LineString
import com.mapbox.geojson.Point
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class GeometryAndUnitsTest {
    @Test
    fun distanceConvertsAcrossUnitSystems() {
        // 2 mi × 1,609.344 m/mi = 3,218.688 m; the 1e-9 tolerance requires the exact international
        // mile factor.
        assertEquals(3_218.688, Distance(2, DistanceUnit.MILE).convertTo(DistanceUnit.METER).value, 1e-9)
        assertEquals(Distance(1.5, DistanceUnit.KILOMETER), Distance(1, DistanceUnit.KILOMETER) + Distance(500, DistanceUnit.METER))
        // 100 ft is about 0.019 mi yet still becomes miles, so the major unit follows the unit
        // system, not the size.
        assertEquals(DistanceUnit.MILE, Distance(100, DistanceUnit.FOOT).convertToMajorUnit().unit)
        assertEquals(DistanceUnit.METER, Distance(1, DistanceUnit.MILE).convertTo(UnitSystem.METRIC).unit)
        assertTrue(Distance(1, DistanceUnit.MILE) > Distance(1, DistanceUnit.KILOMETER))
    }

    @Test
    fun pointDistanceIsGreatCircleInMeters() {
        // One degree of latitude on the WGS84 equatorial radius is about 111.3 km.
        assertEquals(111_319.0, ONXPoint(0.0, 0.0).distanceTo(ONXPoint(1.0, 0.0)), 10.0)
        assertEquals(0.0, ONXPoint(45.0, -110.0).distanceTo(ONXPoint(45.0, -110.0)), 1e-9)
    }

    @Test
    fun envelopeAndBoundingBoxSortCornersAndIntersect() {
        // The corners are given upper-right first; the envelope sorts them so lowerLeft holds the
        // smaller latitude and longitude.
        val envelope = ONXEnvelope(ONXPoint(46.0, -110.0), ONXPoint(45.0, -111.0))
        assertEquals(ONXPoint(45.0, -111.0), envelope.lowerLeft)
        assertEquals(ONXPoint(46.0, -110.0), envelope.upperRight)
        // The center is each axis's midpoint: (45 + 46) / 2 = 45.5 and (−111 − 110) / 2 = −110.5.
        assertEquals(ONXPoint(45.5, -110.5), envelope.center)
        val box = envelope.toBoundingBox()
        assertTrue(box.intersects(ONXPoint(45.5, -110.2)))
        assertFalse(box.intersects(ONXPoint(47.0, -110.2)))
        assertTrue(box.intersects(ONXBoundingBox(45.9, -110.1, 47.0, -109.0)))
        assertFalse(box.intersects(ONXBoundingBox(46.1, -110.1, 47.0, -109.0)))
    }

    @Test
    fun geoJsonGeometriesRoundTripAndBound() {
        val line = LineString.fromLngLats(listOf(Point.fromLngLat(10.0, 5.0), Point.fromLngLat(12.0, 3.0)))
        val onx = line.toONXGeometry() as ONXLineString
        assertEquals(line.coordinates(), (onx.toGeometry() as LineString).coordinates())
        val bounds = line.boundingBox()!!
        // The bounds take each axis's minimum and maximum across both points: latitude 3 comes
        // from the second point and longitude 10 from the first.
        assertEquals(ONXPoint(latitude = 3.0, longitude = 10.0), bounds.lowerLeft)
        assertEquals(ONXPoint(latitude = 5.0, longitude = 12.0), bounds.upperRight)
    }
}
