package com.galrotra.galrotra.purchase

import android.app.Activity
import android.content.Context
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewRootForTest
import com.galrotra.galrotra.R
import com.galrotra.galrotra.followStartedActivities
import com.galrotra.galrotra.goOnline
import com.galrotra.galrotra.purchase.ui.PurchaseActivity
import com.galrotra.galrotra.storeSignedInUser
import com.galrotra.galrotra.tap
import com.galrotra.stubserver.SupergraphServer
import galrotra.xgps.XgpsActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.rules.TemporaryFolder
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/**
 * Starts the supergraph stand-in serving [offerings] (its offerings' JSON) and the app against it, user-1 signed in and
 * online, with the options [on] (preference keys) on; runs [test] on the screen the launch shows.
 */
internal fun TemporaryFolder.withOfferings(offerings: String, vararg on: String, test: (Activity) -> Unit) {
    val prefs = newFile("prefs.json").apply { writeText("[]") }
    SupergraphServer(prefs, offeringsFile = newFile("offerings.json").apply { writeText(offerings) }).start().use { server ->
        val app = RuntimeEnvironment.getApplication()
        app.getSharedPreferences(app.getString(R.string.pref_employee_shared_preferences_name), Context.MODE_PRIVATE).edit()
            .putString(app.getString(R.string.pref_employee_local_supergraph_server), server.url)
            .apply { on.forEach { putString(it, app.getString(R.string.pref_employee_option_on)) } }.commit()
        goOnline()
        storeSignedInUser()
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        test(followStartedActivities(Robolectric.buildActivity(XgpsActivity::class.java, launch).setup().get()))
    }
}

/** Waits for [value], laying out [activity]'s Compose views each round (the window draws no frames here). */
@OptIn(ExperimentalComposeUiApi::class)
internal fun <T : Any> await(activity: Activity, value: () -> T?): T {
    fun composeViews(v: View): List<ComposeView> = when (v) {
        is ComposeView -> listOf(v)
        is ViewGroup -> (0 until v.childCount).flatMap { composeViews(v.getChildAt(it)) }
        else -> emptyList()
    }
    val deadline = System.currentTimeMillis() + 20_000
    while (System.currentTimeMillis() < deadline) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
        composeViews(activity.window.decorView).forEach { (it.getChildAt(0) as? ViewRootForTest)?.measureAndLayoutForTest() }
        value()?.let { return it }
        Thread.sleep(20)
    }
    throw AssertionError("timed out")
}

/** Chooses the plan on [purchase]: the store can't be reached here, so the screen says so and stays open. */
internal fun chooseWithNoStore(purchase: PurchaseActivity) {
    tap(purchase, purchase.getString(com.galrotra.feature.purchase.R.string.get_membership_choose_button))
    val dialog = await(purchase) { (ShadowDialog.getLatestDialog() as? AlertDialog)?.takeIf { it.isShowing } }
    assertEquals(purchase.getString(R.string.purchase_store_unavailable), dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())
    assertFalse(purchase.isFinishing)
}
