package com.galrotra.galrotra.featurequery

import com.galrotra.galrotra.MainActivity
import com.galrotra.galrotra.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Tapping the main map opens the query card on what the map shows at the tapped point. */
@RunWith(RobolectricTestRunner::class)
class MapQueryTest {

    /** The card's texts once it shows [expected]. */
    private fun cardTexts(activity: MainActivity, expected: String) = activity.cardTexts("query card showing $expected") { expected in it }

    @Test fun tapOnAMapFeatureShowsItOnTheQueryCard() {
        val (activity, map) = openMap()
        map.fillBox("test-units", -110.51, 44.59, -110.49, 44.61, "label" to "Bear Creek Unit", "owner" to "State of Montana")

        map.tapAt(-110.5, 44.6)

        val texts = cardTexts(activity, "Bear Creek Unit")
        assertTrue(texts.toString(), "owner: State of Montana" in texts)
        val basics = activity.featureQueryRepository.featureQueryBasics.value!!
        assertEquals(44.6, basics.queriedPoint.latitude, 1e-4)
        assertEquals(-110.5, basics.queriedPoint.longitude, 1e-4)
        // The tapped point is marked on the map while the card shows.
        assertTrue(map.featureQuery.isFeatureQueryVisible)
    }

    @Test fun tapOnEmptyMapShowsTheDroppedPin() {
        val (activity, map) = openMap()

        map.tapAt(-100.25, 40.5)

        val texts = cardTexts(activity, activity.getString(R.string.map_query_dropped_pin))
        assertTrue(texts.toString(), "40.50000°, -100.25000°" in texts)
        assertEquals(emptyList<Any>(), activity.featureQueryRepository.vectorLayerInfos.value)
    }
}
