package com.galrotra.galrotra.featurequery

import android.content.Intent
import com.galrotra.galrotra.R
import com.galrotra.galrotra.tap
import com.galrotra.galrotra.waitFor
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * A trail's query card "navigate to" goes through NavigateToHereUseCase: a member without in-app navigation is
 * handed to a map app at the queried point, with no navigation choice asked.
 */
@RunWith(RobolectricTestRunner::class)
class MapQueryNavigateToTest {

    @Test fun navigateToWithoutInAppNavigationOpensAMapAppAtThePoint() {
        val main = openTrailCard()

        tap(main, main.getString(R.string.action_driving_directions))

        val started = waitFor("map app") { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity?.takeIf { it.action == Intent.ACTION_VIEW } }
        val (latitude, longitude) = Regex("geo:([^,]+),([^?]+)").find(started.dataString!!)!!.destructured
        assertEquals(46.25, latitude.toDouble(), 1e-4)
        assertEquals(-111.75, longitude.toDouble(), 1e-4)
    }
}
