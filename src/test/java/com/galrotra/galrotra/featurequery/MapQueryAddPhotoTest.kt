package com.galrotra.galrotra.featurequery

import com.galrotra.data.purchase.domain.model.Subscription
import com.galrotra.data.purchase.impl.SubscriptionImpl
import com.galrotra.galrotra.R
import com.galrotra.galrotra.markups.waypoints.CreateEditWaypointFragment
import com.galrotra.galrotra.tap
import com.galrotra.galrotra.waitFor
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter

/** A trail's query card offers "Add photo": a member gets a new waypoint at the queried point with the photo chooser over it. */
@RunWith(RobolectricTestRunner::class)
class MapQueryAddPhotoTest {

    @Test fun addPhotoOpensTheWaypointScreenAtThePointWithThePhotoChooser() {
        val main = openTrailCard()
        // Photos are for members (the waypoint screen's rule); the stand-in server sells nothing, so the test sets it
        ReflectionHelpers.callInstanceMethod<Unit>(main.viewerRepository, "setSubscription",
            ClassParameter.from(Subscription::class.java, SubscriptionImpl(Subscription.Type.MEMBERSHIP(Subscription.Level.PREMIUM))))

        tap(main, main.getString(R.string.map_query_action_add_photo))

        waitFor("photo chooser") { main.supportFragmentManager.findFragmentByTag("ChoosePhotoSourceDialog") }
        val screen = main.supportFragmentManager.fragments.filterIsInstance<CreateEditWaypointFragment>().single()
        val waypoint = waitFor("waypoint") { screen.waypointViewModel.waypoint.value }
        assertEquals(46.25, waypoint.topLatitude, 1e-4)
        assertEquals(-111.75, waypoint.leftLongitude, 1e-4)
    }
}
