/*
 * Saves a route, shares it with a second account through the stub server, opens the route's
 * details card and checks that the name shown right after the "Shared with" label is that
 * member's.
 */
package com.galrotra.galrotra.routing

import com.galrotra.galrotra.composeTexts
import com.galrotra.galrotra.startSignedIn
import com.galrotra.galrotra.waitFor
import com.galrotra.stubserver.AccountServer
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import com.galrotra.galrotra.sharing.shareWithBob

/** A route shared by link with a member who accepted it: its details card lists the member under "Shared with". */
@RunWith(RobolectricTestRunner::class)
class RouteCardSharedWithTest {
    /**
     * The stub server maps the token "access" to user-1 and "t2" to bob; any other token maps to
     * no user.
     */
    @Test fun theCardListsWhoTheRouteIsSharedWith() = AccountServer({ mapOf("access" to "user-1", "t2" to "bob")[it] }).start().use { server ->
        val main = startSignedIn(server.baseUrl)
        runBlocking { main.uccRouteRepository.upsertRoute(userRoute("Ridge climb", ridgeClimb, distance = 2224.0)) }

        shareWithBob(server, """{"type":"ROUTE","uuid":"route-1"}""")

        main.mainActivityViewModel.requestRouteDetail("route-1")
        val card = waitFor { main.supportFragmentManager.fragments.filterIsInstance<ViewRouteDetailsFragment>().firstOrNull()?.viewBinding }
        // Waits until the card's action rows have rendered the label.
        val texts = waitFor { composeTexts(card.routeDetailsActions).takeIf { "Shared with" in it } }
        // Passing the whole text list as the message shows everything the row held if the name
        // differs.
        assertEquals(texts.toString(), "Bob Lee", texts[texts.indexOf("Shared with") + 1])
    }
}
