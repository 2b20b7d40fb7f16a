/*
 * Runs the app on a stubbed two-tier offerings list, opens the navigation drawer's upgrade entry
 * and builds the purchase screen from the intent that entry starts. It then checks that both
 * tiers' benefit lines appear and that choosing a plan with no store leaves the viewer's
 * subscription basic.
 */
package com.galrotra.galrotra.purchase

import com.galrotra.galrotra.MainActivity
import com.galrotra.galrotra.findText
import com.galrotra.galrotra.purchase.ui.PurchaseActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The drawer's "upgrade": the purchase screen lists the server's plans; with no store to buy from, no purchase completes. */
@RunWith(RobolectricTestRunner::class)
class UpgradeScreenTest {
    @get:Rule val tmp = TemporaryFolder()

    /**
     * Each tier's description string is the text the test later waits for on the purchase screen.
     */
    private val offerings = """[{"promptLocations":["PICK_YOUR_PLAN","USER_INITIATED"],"template":"STANDARD_BASE","currencyCode":"USD","tiers":[
        {"sku":"premium_yearly","name":"Premium","price":2999,"level":"PREMIUM","description":["Public and private land"],
         "term":{"unit":"YEAR","amount":1},"offerTag":"pyp","isDeferredPayment":false},
        {"sku":"elite_yearly","name":"Elite","price":9999,"level":"ELITE","description":["Every state's hunting units"],
         "term":{"unit":"YEAR","amount":1},"offerTag":"pyp","isDeferredPayment":false}]}]"""

    @Test fun drawerUpgradeListsTheServersPlansButBuyingOneCompletesNothing() = tmp.withOfferings(offerings) { shown ->
        val main = shown as MainActivity
        // The drawer binding is read with !! only after this call.
        main.inflateNavigationDrawerIfNeeded()
        main.drawerMenuLayoutBinding!!.drawerUpgrade.performClick()

        // Robolectric records started activities instead of launching them, so the intent is taken
        // from the shadow and built by hand below.
        val started = shadowOf(main).nextStartedActivity
        assertEquals(PurchaseActivity::class.java.name, started.component!!.className)
        val purchase = Robolectric.buildActivity(PurchaseActivity::class.java, started).setup().get()
        // Both plans the server offers, with their benefits
        await(purchase) { findText(purchase, "Every state's hunting units") }
        await(purchase) { findText(purchase, "Public and private land") }

        chooseWithNoStore(purchase)
        // No purchase went through, so the subscription is still the basic one it started with.
        assertTrue(main.viewerRepository.subscription.isBasic())
    }
}
