/*
 * Feeds hand-written JSON through the generated GetWaterbodyByIdQuery parser and checks how
 * polymorphic waterbodies are read. A Lake fills onLake with its WaterbodyDetailsModel fragment,
 * down to fishing areas, water-feature parents and fishing regions. A River leaves onLake null but
 * keeps its __typename.
 */
package com.galrotra.supergraph

import com.apollographql.apollo.api.json.jsonReader
import com.apollographql.apollo.api.parseResponse
import okio.Buffer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

/** The waterbody query's response adapters: only a Lake is read as WaterbodyDetailsModel. */
class GetWaterbodyByIdQueryTest {
    /**
     * dataOrThrow fails the test on a response without data; only the waterbodies list is
     * returned.
     */
    private fun parse(json: String) =
        GetWaterbodyByIdQuery("w1").parseResponse(Buffer().writeUtf8(json).jsonReader()).dataOrThrow().waterbodies

    @Test fun lakeIsReadWithItsFishingAreasAndOtherWaterbodiesAreNot() {
        val waterbodies = parse("""{"data":{"waterbodies":[
            {"__typename":"Lake","id":"w1","name":"Blue Lake","favorited":true,
             "fishingAreasConnection":{"__typename":"FishingAreaConnection","count":1,"pageInfo":{"__typename":"PageInfo","hasNextPage":false,"endCursor":null},
               "edges":[{"__typename":"FishingAreaEdge","node":{"__typename":"FishingArea","id":"a1","name":"North Bay",
                 "waterFeatures":[{"__typename":"WaterFeature","name":"Inlet","parents":[
                   {"__typename":"River","id":"r1","slug":"blue-river","shortName":"Blue"},{"__typename":"Basin"}]}]}}]},
             "fishingRegions":[{"__typename":"FishingRegion","id":"g1","name":"Region 4","forage":"Perch","fishSpeciesFishingTips":[]}]},
            {"__typename":"River","id":"w2","name":"Some River"}]}}""")

        val lake = waterbodies[0].onLake!!.waterbodyDetailsModel
        assertEquals(listOf("w1", "Blue Lake", true), listOf(lake.id, lake.name, lake.favorited))
        val area = lake.fishingAreasConnection.edges.single().node!!
        assertEquals("North Bay", area.name)
        val parents = area.waterFeatures!!.single().parents
        // The River parent satisfies the WaterFeature type condition, so onWaterFeature carries
        // its slug.
        assertEquals("blue-river", parents[0].onWaterFeature?.slug)
        // A Basin with only __typename does not satisfy that condition and gives null.
        assertNull(parents[1].onWaterFeature)
        // summary is missing from the JSON and reads as null, while fishSpeciesFishingTips is an
        // empty list.
        assertEquals(listOf("Region 4", "Perch", null), lake.fishingRegions!!.single().let { listOf(it.name, it.forage, it.summary) })
        assertEquals(false, lake.fishingAreasConnection.pageInfo?.hasNextPage)

        assertEquals("River", waterbodies[1].__typename)
        assertNull(waterbodies[1].onLake)
    }
}
