package com.galrotra.galrotra.purchase

import android.content.Context
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewRootForTest
import com.galrotra.galrotra.MainActivity
import com.galrotra.galrotra.R
import com.galrotra.galrotra.findText
import com.galrotra.galrotra.followStartedActivities
import com.galrotra.galrotra.goOnline
import com.galrotra.galrotra.purchase.ui.PurchaseActivity
import com.galrotra.galrotra.storeSignedInUser
import com.galrotra.galrotra.tap
import com.galrotra.stubserver.SupergraphServer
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

/** The drawer's "upgrade": the purchase screen lists the server's plans; with no store to buy from, no purchase completes. */
@RunWith(RobolectricTestRunner::class)
class UpgradeScreenTest {
    @get:Rule val tmp = TemporaryFolder()
    private val app = RuntimeEnvironment.getApplication()

    private fun offerings() = tmp.newFile("offerings.json").apply {
        writeText("""[{"promptLocations":["PICK_YOUR_PLAN","USER_INITIATED"],"template":"STANDARD_BASE","currencyCode":"USD","tiers":[
            {"sku":"premium_yearly","name":"Premium","price":2999,"level":"PREMIUM","description":["Public and private land"],
             "term":{"unit":"YEAR","amount":1},"offerTag":"pyp","isDeferredPayment":false},
            {"sku":"elite_yearly","name":"Elite","price":9999,"level":"ELITE","description":["Every state's hunting units"],
             "term":{"unit":"YEAR","amount":1},"offerTag":"pyp","isDeferredPayment":false}]}]""")
    }

    /** Waits for [value], laying out the screen's Compose views each round (the window draws no frames here). */
    @OptIn(ExperimentalComposeUiApi::class)
    private fun <T : Any> await(activity: PurchaseActivity, value: () -> T?): T {
        fun composeViews(v: View): List<ComposeView> = when (v) {
            is ComposeView -> listOf(v)
            is ViewGroup -> (0 until v.childCount).flatMap { composeViews(v.getChildAt(it)) }
            else -> emptyList()
        }
        val deadline = System.currentTimeMillis() + 15_000
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            composeViews(activity.window.decorView).forEach { (it.getChildAt(0) as? ViewRootForTest)?.measureAndLayoutForTest() }
            value()?.let { return it }
            Thread.sleep(20)
        }
        throw AssertionError("timed out")
    }

    @Test fun drawerUpgradeListsTheServersPlansButBuyingOneCompletesNothing() = SupergraphServer(
        tmp.newFile("prefs.json").apply { writeText("[]") }, offeringsFile = offerings(),
    ).start().use { server ->
        app.getSharedPreferences(app.getString(R.string.pref_employee_shared_preferences_name), Context.MODE_PRIVATE).edit()
            .putString(app.getString(R.string.pref_employee_local_supergraph_server), server.url).commit()
        goOnline()
        storeSignedInUser()
        val launcher = Robolectric.buildActivity(galrotra.xgps.XgpsActivity::class.java,
            app.packageManager.getLaunchIntentForPackage(app.packageName)!!).setup().get()
        val main = followStartedActivities(launcher) as MainActivity
        main.inflateNavigationDrawerIfNeeded()
        main.drawerMenuLayoutBinding!!.drawerUpgrade.performClick()

        val started = shadowOf(main).nextStartedActivity
        assertEquals(PurchaseActivity::class.java.name, started.component!!.className)
        val purchase = Robolectric.buildActivity(PurchaseActivity::class.java, started).setup().get()
        // Both plans the server offers, with their benefits
        await(purchase) { findText(purchase, "Every state's hunting units") }
        await(purchase) { findText(purchase, "Public and private land") }

        // Choosing one asks the store, which can't be reached here: the screen says so and stays open
        tap(purchase, purchase.getString(com.galrotra.feature.purchase.R.string.get_membership_choose_button))
        val dialog = await(purchase) { (ShadowDialog.getLatestDialog() as? AlertDialog)?.takeIf { it.isShowing } }
        assertEquals(purchase.getString(R.string.purchase_store_unavailable), dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())
        assertFalse(purchase.isFinishing)
        assertTrue(main.viewerRepository.subscription.isBasic())
    }
}
