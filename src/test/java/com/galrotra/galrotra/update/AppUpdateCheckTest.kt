package com.galrotra.galrotra.update

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import androidx.room.Room
import com.galrotra.galrotra.MainActivity
import com.galrotra.galrotra.R
import com.galrotra.galrotra.data.RoomMainDatabase
import com.galrotra.galrotra.followStartedActivities
import com.galrotra.galrotra.storeSignedInUser
import com.galrotra.stubserver.AccountServer
import galrotra.xgps.XgpsActivity
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities

/** On start, the main screen asks the account server (on this machine) for its upgrade directive and keeps it for the user. */
@RunWith(RobolectricTestRunner::class)
class AppUpdateCheckTest {
    @Test fun startStoresTheServersUpgradeDirective() = AccountServer({ if (it == "access") "user-1" else null }).start().use { server ->
        val app = RuntimeEnvironment.getApplication()
        storeSignedInUser()
        app.getSharedPreferences(app.getString(R.string.pref_employee_shared_preferences_name), Context.MODE_PRIVATE).edit()
            .putString(app.getString(R.string.pref_employee_local_api_server), server.baseUrl).commit()
        // Robolectric's default network lacks the capabilities of a usable one.
        val connectivity = app.getSystemService(ConnectivityManager::class.java)!!
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        listOf(
            NetworkCapabilities.NET_CAPABILITY_INTERNET, NetworkCapabilities.NET_CAPABILITY_NOT_RESTRICTED,
            NetworkCapabilities.NET_CAPABILITY_FOREGROUND, NetworkCapabilities.NET_CAPABILITY_NOT_SUSPENDED,
        ).forEach { shadowOf(capabilities).addCapability(it) }
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)

        val launcher = Robolectric.buildActivity(XgpsActivity::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName)!!).setup().get()
        followStartedActivities(launcher) as MainActivity

        val db = Room.databaseBuilder(app, RoomMainDatabase::class.java, "RoomMainDatabase").build()
        val deadline = System.currentTimeMillis() + 10_000
        var stored = runBlocking { db.deviceUpgradeDao().getDeviceUpgradeDetails("user-1").firstOrNull() }
        while (stored == null && System.currentTimeMillis() < deadline) {
            Thread.sleep(50)
            stored = runBlocking { db.deviceUpgradeDao().getDeviceUpgradeDetails("user-1").firstOrNull() }
        }
        db.close()
        assertEquals("NO", stored?.upgrade)
    }
}
