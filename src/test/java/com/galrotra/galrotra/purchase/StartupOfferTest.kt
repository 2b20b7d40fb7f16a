package com.galrotra.galrotra.purchase

import android.os.Looper
import com.galrotra.galrotra.findText
import com.galrotra.galrotra.purchase.ui.PromotionalOfferPurchaseBottomSheetFragment
import com.galrotra.galrotra.purchase.ui.PurchaseActivity
import com.galrotra.galrotra.split.SplitTestOverrideKeys
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * The startup offer: with its experiment on and a STARTUP offering on the server, a basic member gets the purchase
 * screen on the promotional offer once the map is ready; buying goes to the store, which can't be reached here.
 */
@RunWith(RobolectricTestRunner::class)
class StartupOfferTest {
    @get:Rule val tmp = TemporaryFolder()

    private val offerings = """[{"promptLocations":["STARTUP"],"template":"STANDARD_BASE","currencyCode":"USD","tiers":[
        {"sku":"elite_yearly_promo","name":"Elite","price":4999,"level":"ELITE","description":["Half price for your first year"],
         "term":{"unit":"YEAR","amount":1},"offerTag":"startup","isDeferredPayment":false}]}]"""

    @Test fun aBasicMemberIsOfferedTheStartupOfferButBuyingGrantsNothing() = tmp.withOfferings(
        offerings, SplitTestOverrideKeys.booleanOverrideKey("startup_offer"),
    ) { shown ->
        // The offer opens on its own once the map is ready
        val purchase = shown as? PurchaseActivity ?: Robolectric.buildActivity(PurchaseActivity::class.java,
            await(shown) { shadowOf(shown).nextStartedActivity?.takeIf { it.component?.className == PurchaseActivity::class.java.name } }).setup().get()
        assertTrue(purchase.intent.getBooleanExtra("PromotionalOfferFragment", false))
        await(purchase) { purchase.supportFragmentManager.fragments.filterIsInstance<PromotionalOfferPurchaseBottomSheetFragment>().firstOrNull() }
        await(purchase) { findText(purchase, "Half price for your first year") }

        chooseWithNoStore(purchase)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
    }
}
