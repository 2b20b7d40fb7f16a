package com.galrotra.galrotra.purchase

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewRootForTest
import android.os.Looper
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.galrotra.galrotra.R
import com.galrotra.galrotra.findText
import com.galrotra.galrotra.followStartedActivities
import com.galrotra.galrotra.goOnline
import com.galrotra.galrotra.purchase.ui.PromotionalOfferPurchaseBottomSheetFragment
import com.galrotra.galrotra.purchase.ui.PurchaseActivity
import com.galrotra.galrotra.split.SplitTestOverrideKeys
import com.galrotra.galrotra.storeSignedInUser
import com.galrotra.galrotra.tap
import com.galrotra.stubserver.SupergraphServer
import galrotra.xgps.XgpsActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * The startup offer: with its experiment on and a STARTUP offering on the server, a basic member gets the purchase
 * screen on the promotional offer once the map is ready; buying goes to the store, which can't be reached here.
 */
@RunWith(RobolectricTestRunner::class)
class StartupOfferTest {
    @get:Rule val tmp = TemporaryFolder()
    private val app = RuntimeEnvironment.getApplication()

    private fun offerings() = tmp.newFile("offerings.json").apply {
        writeText("""[{"promptLocations":["STARTUP"],"template":"STANDARD_BASE","currencyCode":"USD","tiers":[
            {"sku":"elite_yearly_promo","name":"Elite","price":4999,"level":"ELITE","description":["Half price for your first year"],
             "term":{"unit":"YEAR","amount":1},"offerTag":"startup","isDeferredPayment":false}]}]""")
    }

    /** Waits for [value], laying out the screen's Compose views each round (the window draws no frames here). */
    @OptIn(ExperimentalComposeUiApi::class)
    private fun <T : Any> await(activity: Activity, value: () -> T?): T {
        fun composeViews(v: View): List<ComposeView> = when (v) {
            is ComposeView -> listOf(v)
            is ViewGroup -> (0 until v.childCount).flatMap { composeViews(v.getChildAt(it)) }
            else -> emptyList()
        }
        val deadline = System.currentTimeMillis() + 20_000
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            composeViews(activity.window.decorView).forEach { (it.getChildAt(0) as? ViewRootForTest)?.measureAndLayoutForTest() }
            value()?.let { return it }
            Thread.sleep(20)
        }
        throw AssertionError("timed out")
    }

    @Test fun aBasicMemberIsOfferedTheStartupOfferButBuyingGrantsNothing() = SupergraphServer(
        tmp.newFile("prefs.json").apply { writeText("[]") }, offeringsFile = offerings(),
    ).start().use { server ->
        app.getSharedPreferences(app.getString(R.string.pref_employee_shared_preferences_name), Context.MODE_PRIVATE).edit()
            .putString(app.getString(R.string.pref_employee_local_supergraph_server), server.url)
            .putString(SplitTestOverrideKeys.booleanOverrideKey("startup_offer"), app.getString(R.string.pref_employee_option_on))
            .commit()
        goOnline()
        storeSignedInUser()
        val launcher = Robolectric.buildActivity(XgpsActivity::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName)!!)
        val shown = followStartedActivities(launcher.setup().get())
        // The offer opens on its own once the map is ready
        val purchase = shown as? PurchaseActivity ?: Robolectric.buildActivity(PurchaseActivity::class.java,
            await(shown) { shadowOf(shown).nextStartedActivity?.takeIf { it.component?.className == PurchaseActivity::class.java.name } }).setup().get()
        assertTrue(purchase.intent.getBooleanExtra("PromotionalOfferFragment", false))
        await(purchase) { purchase.supportFragmentManager.fragments.filterIsInstance<PromotionalOfferPurchaseBottomSheetFragment>().firstOrNull() }
        await(purchase) { findText(purchase, "Half price for your first year") }

        // Choosing it asks the store, which can't be reached here: the screen says so and stays open
        tap(purchase, purchase.getString(com.galrotra.feature.purchase.R.string.get_membership_choose_button))
        val dialog = await(purchase) { (ShadowDialog.getLatestDialog() as? AlertDialog)?.takeIf { it.isShowing } }
        assertEquals(purchase.getString(R.string.purchase_store_unavailable), dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())
        assertFalse(purchase.isFinishing)
        shadowOf(Looper.getMainLooper()).idle()
    }
}
