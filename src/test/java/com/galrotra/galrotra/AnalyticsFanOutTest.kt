package com.galrotra.galrotra

import android.os.Looper
import android.util.Base64
import androidx.core.view.GravityCompat
import androidx.datastore.dataStoreFile
import androidx.lifecycle.ViewModelProvider
import com.galrotra.analyticsevents.external.AnalyticsEvent
import com.galrotra.analyticsevents.external.EventDebugOverlayViewModel
import com.galrotra.identity.user.AuthenticatedUserOuterClass.AuthenticatedUser
import galrotra.xgps.XgpsActivity
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** An event the app sends (opening the drawer) reaches the app's recorders: the debug overlay's event stream shows it. */
@RunWith(RobolectricTestRunner::class)
class AnalyticsFanOutTest {
    @Test fun openingTheDrawerIsRecorded() {
        val app = RuntimeEnvironment.getApplication()
        fun part(json: String) = Base64.encodeToString(json.toByteArray(), Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP)
        val idToken = part("""{"alg":"none"}""") + "." + part("""{"sub":"user-1","email":"hiker@example.com","name":"Test Hiker"}""") + ".sig"
        app.dataStoreFile("proto_authenticated_user.pb").apply { parentFile!!.mkdirs() }.outputStream().use {
            AuthenticatedUser.newBuilder().setAccessToken("access").setIdToken(idToken).setRefreshToken("refresh")
                .setAccessTokenExpiry(System.currentTimeMillis() + 3_600_000).build().writeTo(it)
        }
        val launcher = Robolectric.buildActivity(XgpsActivity::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName)!!).setup().get()
        val main = followStartedActivities(launcher) as MainActivity
        val overlay = ViewModelProvider(main)[EventDebugOverlayViewModel::class.java]

        main.mainBinding!!.sideDrawerLayout.openDrawer(GravityCompat.START, false)

        val deadline = System.currentTimeMillis() + 5_000
        while (overlay.analyticsEvents.value.none { it.first == AnalyticsEvent.OpenedMenu } && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertTrue(overlay.analyticsEvents.value.toString(), overlay.analyticsEvents.value.any { it.first == AnalyticsEvent.OpenedMenu })
    }
}
