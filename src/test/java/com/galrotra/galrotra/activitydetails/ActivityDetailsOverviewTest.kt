package com.galrotra.galrotra.activitydetails

import com.galrotra.galrotra.R
import com.galrotra.galrotra.findText
import com.galrotra.galrotra.tap
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** A hike route tapped on the map opens its activity details: the overview from the supergraph, its publisher, then its nearby routes. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h2000dp") // a tall screen: the lists compose only the rows they show
class ActivityDetailsOverviewTest {
    @get:Rule val tmp = TemporaryFolder()

    @Test fun aTappedRouteShowsItsOverviewAndItsNearbyRoutes() = tmp.routesServer(
        route("static-bear", "Bear Creek Trail", "A shaded climb along the creek.", listOf("Lake Loop", "Ridge Run")),
        route("route-Lake Loop", "Lake Loop", "Flat loop around the lake."),
    ).use { server ->
        val main = tapRouteOnMap(server)

        // The overview: the route's name (also the toolbar's), summary, texts, publisher and nearby routes.
        main.await("activity details") { main.overlayFragment as? ActivityDetailsFragment }
        listOf("A shaded climb along the creek.", "Bring bear spray.", main.getString(R.string.activity_details_attribution, "Trail Guides Co"),
            "Lake Loop", "Ridge Run").forEach { text -> main.await(text) { findText(main, text) }; Unit }
        // The stand-in sells no membership: a basic member's stats stay blurred and the membership is offered.
        main.await("upsell") { findText(main, main.getString(R.string.activity_details_upsell_banner)) }

        // The publisher line opens the attribution page (from the supergraph's route connection); back returns to the overview.
        tap(main, main.getString(R.string.activity_details_attribution, "Trail Guides Co"))
        main.await("attribution") { findText(main, "Guides to the northern trails.") }
        main.await("submitter") { findText(main, main.getString(R.string.activity_details_submitted_by, "Ranger Ann")) }
        tap(main, main.getString(R.string.activity_details_back))
        main.await("overview again") { findText(main, main.getString(R.string.activity_details_nearby_see_all)) }

        // "See all" opens the nearby page, read from the supergraph's nearby routes; a route there opens its own overview.
        tap(main, main.getString(R.string.activity_details_nearby_see_all))
        main.await("nearby title") { findText(main, main.getString(R.string.activity_details_nearby_placeholder_hike)) }
        main.await("overview left") { Unit.takeIf { findText(main, "A shaded climb along the creek.") == null } }
        main.await("Ridge Run") { findText(main, "Ridge Run") }
        tap(main, "Lake Loop")
        main.await("nearby route's overview") { findText(main, "Flat loop around the lake.") }
        Unit
    }
}
