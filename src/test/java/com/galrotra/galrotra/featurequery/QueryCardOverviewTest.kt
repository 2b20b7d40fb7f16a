package com.galrotra.galrotra.featurequery

import com.galrotra.galrotra.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A tap on a parcel in a national forest: the query card's overview shows the parcel, the point and the forest under it. */
@RunWith(RobolectricTestRunner::class)
class QueryCardOverviewTest {

    @Test fun tapOnAParcelShowsItsOverviewAndTheAreaUnderIt() {
        val (activity, map) = openMap()
        // The parcel is drawn over the forest, so it is found first.
        map.fillBox("test-areas", -111.3, 45.2, -110.9, 45.4, "label" to "Gallatin National Forest", "agency" to "USFS")
        map.fillBox("test-parcels", -111.15, 45.25, -111.05, 45.35, "label" to "Lost Lake Parcel", "owner" to "Jane Rancher")

        map.tapAt(-111.1, 45.3)

        val texts = activity.cardTexts("the overview of the parcel and the forest") { "agency: USFS" in it && "owner: Jane Rancher" in it }
        // The parcel heads the card (its first attribute as the subtitle), then the queried point, the
        // parcel's attributes and the forest under it.
        val overview = texts.dropWhile { it != "Lost Lake Parcel" }.take(8)
        assertEquals(
            listOf(
                "Lost Lake Parcel", "Jane Rancher", activity.getString(R.string.feature_query_lat_long), "45.30000°, -111.10000°",
                "Lost Lake Parcel", "owner: Jane Rancher", "Gallatin National Forest", "agency: USFS",
            ),
            overview,
        )
    }
}
