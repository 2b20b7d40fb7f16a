package com.galrotra.galrotra

import android.os.Looper
import android.util.Base64
import androidx.datastore.dataStoreFile
import com.galrotra.galrotra.map.ONXGenericMap
import com.galrotra.identity.user.AuthenticatedUserOuterClass.AuthenticatedUser
import galrotra.xgps.XgpsActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** A signed-in user starting the app reaches the map screen. */
@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    @Test fun signedInUserSeesMainScreen() {
        val app = RuntimeEnvironment.getApplication()
        // The identity client's token store (DataStoreModule's file), written before the app first reads it.
        fun part(json: String) = Base64.encodeToString(json.toByteArray(), Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP)
        val idToken = part("""{"alg":"none"}""") + "." + part("""{"sub":"user-1","email":"hiker@example.com","name":"Test Hiker"}""") + ".sig"
        app.dataStoreFile("proto_authenticated_user.pb").apply { parentFile!!.mkdirs() }.outputStream().use {
            AuthenticatedUser.newBuilder().setAccessToken("access").setIdToken(idToken).setRefreshToken("refresh")
                .setAccessTokenExpiry(System.currentTimeMillis() + 3_600_000).build().writeTo(it)
        }

        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val launcher = Robolectric.buildActivity(XgpsActivity::class.java, launch).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val shown = followStartedActivities(launcher)

        assertTrue(shown.javaClass.name, shown is MainActivity)
        val main = shown as MainActivity
        assertNotNull(main.findViewById<ONXGenericMap>(R.id.map_view))
        main.inflateNavigationDrawerIfNeeded()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("Test Hiker", main.drawerMenuLayoutBinding!!.drawerUserName.text.toString())
    }
}
