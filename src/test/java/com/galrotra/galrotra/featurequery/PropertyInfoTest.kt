/*
 * Calls findPropertyInfo with lambdas for the search and the content lookup, records what the
 * search was asked, and checks which returned parcel becomes the boundary. With no owner layer the
 * result is null.
 */
package com.galrotra.galrotra.featurequery

import com.galrotra.geometry.ONXEnvelope
import com.galrotra.geometry.ONXPoint
import com.galrotra.geometry.ONXPolygon
import com.galrotra.map.components.featurequery.LayerAttribute
import com.galrotra.map.layers.LayerCategory
import com.galrotra.map.layers.LayerInfo
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

/** A tapped parcel's owner is searched by name, and the owner's parcel overlapping the tap the most is kept. */
class PropertyInfoTest {
    /**
     * The ring repeats its first corner, so it has five points, which is why the content lambda
     * yields route-5.
     */
    private fun square(lat: Double, lon: Double, size: Double) = ONXPolygon(
        listOf(ONXPoint(lat, lon), ONXPoint(lat, lon + size), ONXPoint(lat + size, lon + size), ONXPoint(lat + size, lon), ONXPoint(lat, lon)),
    )

    @Test fun ownersLargestOverlappingParcelIsChosen() = runBlocking {
        val tapped = square(45.0, -110.0, 0.01)
        val owner = LayerInfo(
            displayName = "Private land",
            attributes = listOf(LayerAttribute("Owner", "Smith & Sons Ranch")),
            category = LayerCategory.OWNER,
            geometry = tapped,
        )
        val far = square(46.0, -111.0, 0.01)
        // Offset by 0.002 in both directions, this square overlaps the tapped one over 0.008 by
        // 0.008; the far square does not overlap at all.
        val near = square(45.002, -110.002, 0.01)
        var query: Pair<String, String>? = null

        val info = findPropertyInfo(
            listOf(owner),
            ONXEnvelope(ONXPoint(45.2, -110.5), ONXPoint(44.9, -110.1)),
            search = { bbox, name -> query = bbox to name; listOf(far, near) },
            contentInsideGeometry = { PropertyContent(emptyList(), listOf("route-" + it.points.size)) },
        )!!

        // The bounding box is written longitude then latitude for each envelope corner. The
        // ampersand is dropped from the searched name, leaving two spaces, while the returned
        // ownerName keeps it.
        assertEquals("-110.5,45.2,-110.1,44.9" to "Smith  Sons Ranch", query)
        assertEquals("Smith & Sons Ranch", info.ownerName)
        assertEquals(near, info.boundary)
        assertEquals(listOf("route-5"), info.content.routes)

        assertNull(findPropertyInfo(emptyList(), ONXEnvelope(ONXPoint(1.0, 1.0), ONXPoint(2.0, 2.0)), { _, _ -> listOf(near) }) {
            PropertyContent(emptyList(), emptyList())
        })
    }
}
