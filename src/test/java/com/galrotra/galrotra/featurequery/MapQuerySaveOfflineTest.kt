package com.galrotra.galrotra.featurequery

import com.galrotra.galrotra.R
import com.galrotra.galrotra.tap
import com.galrotra.galrotra.waitFor
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A trail's query card offers "Save offline": the map moves to the queried point and the offline maps tab opens. */
@RunWith(RobolectricTestRunner::class)
class MapQuerySaveOfflineTest {

    @Test fun saveOfflineOnATrailsCardOpensTheOfflineMapsTabThere() {
        val main = openTrailCard()

        tap(main, main.getString(R.string.map_query_action_save_offline))

        waitFor { main.bottomNavigationViewModel.selectedMenuId.value?.takeIf { it == R.id.bottom_nav_offline } }
        val center = main.mainBinding!!.mapView.camera!!.center
        assertEquals(46.25, center.latitude, 1e-4)
        assertEquals(-111.75, center.longitude, 1e-4)
    }
}
