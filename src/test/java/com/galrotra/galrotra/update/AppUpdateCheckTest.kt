/*
 * Starts the app signed in against a local AccountServer that maps only the token "access" to
 * user-1. It then polls the app's on-disk Room database until an upgrade row for user-1 appears,
 * and checks that the stored directive is "NO".
 */
package com.galrotra.galrotra.update

import androidx.room.Room
import com.galrotra.galrotra.data.RoomMainDatabase
import com.galrotra.stubserver.AccountServer
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import com.galrotra.galrotra.startSignedIn

/** On start, the main screen asks the account server (on this machine) for its upgrade directive and keeps it for the user. */
@RunWith(RobolectricTestRunner::class)
class AppUpdateCheckTest {
    @Test fun startStoresTheServersUpgradeDirective() = AccountServer({ if (it == "access") "user-1" else null }).start().use { server ->
        val app = RuntimeEnvironment.getApplication()
        startSignedIn(server.baseUrl)

        // Opens the same named on-disk database the app writes, as a second Room instance, only to
        // read from it.
        val db = Room.databaseBuilder(app, RoomMainDatabase::class.java, "RoomMainDatabase").build()
        val deadline = System.currentTimeMillis() + 10_000
        var stored = runBlocking { db.deviceUpgradeDao().getDeviceUpgradeDetails("user-1").firstOrNull() }
        // Polls every 50 ms for up to 10 seconds, because the row is written some time after
        // start. If nothing arrives, stored stays null and the assertion fails comparing "NO" with
        // null.
        while (stored == null && System.currentTimeMillis() < deadline) {
            Thread.sleep(50)
            stored = runBlocking { db.deviceUpgradeDao().getDeviceUpgradeDetails("user-1").firstOrNull() }
        }
        // Closed before the assertion, so a failure does not leave the connection open.
        db.close()
        assertEquals("NO", stored?.upgrade)
    }
}
