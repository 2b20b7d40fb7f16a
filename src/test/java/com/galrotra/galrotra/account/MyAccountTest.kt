/*
 * Signs in against a local identity server and plants data that belongs to the user: a preference
 * and a row in the app's Room database. It then launches to MainActivity and shows My Account.
 * After sign-out is confirmed, it completes the identity logout page and waits for the identity's
 * user to become null. Then it checks the restart intent, the token store, the preference and the
 * database row, and that the relaunched launcher ends at AccountActivity. Each step waits on the
 * effect of the one before, so the order matters.
 */
package com.galrotra.galrotra.account

import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import androidx.room.Room
import com.galrotra.galrotra.MainActivity
import com.galrotra.galrotra.account.profile.ui.MyAccountFragment
import com.galrotra.galrotra.data.RoomMainDatabase
import com.galrotra.galrotra.data.tables.room.UserFilterEntity
import com.galrotra.galrotra.awaitUser
import com.galrotra.galrotra.browse
import com.galrotra.galrotra.findText
import com.galrotra.galrotra.followStartedActivities
import com.galrotra.galrotra.nextStarted
import com.galrotra.galrotra.signIn
import com.galrotra.galrotra.tap
import com.galrotra.galrotra.utils.getDefaultPreferences
import com.galrotra.galrotra.waitFor
import com.galrotra.identity.activity.CompleteLogoutActivity
import com.galrotra.stubserver.IdentityServer
import galrotra.xgps.XgpsActivity
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog

/**
 * My Account, opened over the map, shows the signed-in user; its sign-out ends the session, clears the user's data
 * (preferences, the app database's rows) and returns to the landing screen.
 */
@RunWith(RobolectricTestRunner::class)
class MyAccountTest {
    @get:Rule val tmp = TemporaryFolder()
    private val app = RuntimeEnvironment.getApplication()

    @Test fun showsViewerAndSignsOut() = IdentityServer(tmp.newFile("users.tsv").apply { writeText("u-1\tada@example.com\tAda Lovelace\n") }).start().use { server ->
        val identity = signIn(server.baseUrl)
        // commit writes synchronously, so the key exists before the app starts.
        app.getDefaultPreferences().edit().putString("user_setting", "kept until sign-out").commit()
        // Opens the database by the name RoomMainDatabase so the test sees the rows the app
        // clears; main-thread queries are allowed because the test reads from its own thread.
        val db = Room.databaseBuilder(app, RoomMainDatabase::class.java, "RoomMainDatabase").allowMainThreadQueries().build()
        // The row is keyed by user id u-1, which the final check reads back.
        runBlocking { db.userFilterDao().insertUserProductFilter(UserFilterEntity("u-1", "annual", "elite", false)) }

        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val main = followStartedActivities(Robolectric.buildActivity(XgpsActivity::class.java, launch).setup().get()) as MainActivity
        main.showFragment(MyAccountFragment.newInstance())
        waitFor { findText(main, "Ada Lovelace") }
        assertTrue(findText(main, "ada@example.com") != null)

        tap(main, "Sign out")
        // The confirmation is an AlertDialog, and only its positive button goes on to sign out.
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Sign-out starts the logout activity, and browse drives it to completion.
        browse(nextStarted(), CompleteLogoutActivity::class.java)
        // Waits until the identity reports no user before the cleared state is checked.
        awaitUser(identity) { it == null }
        // The app starts afresh at the launcher, which shows the landing screen.
        val restart = nextStarted()
        assertEquals(XgpsActivity::class.java.name, restart.component!!.className)
        assertTrue("the token store is empty", runBlocking { identity.fetchAuthorizationHeaderMap() }.isEmpty())
        assertFalse("the user's preferences are cleared", app.getDefaultPreferences().contains("user_setting"))
        // first() on the DAO flow gives its current value, which is null once the row is gone.
        assertNull("the user's rows of the app database are cleared", runBlocking { db.userFilterDao().getUserProductFilter("u-1").first() })
        // Building the launcher again from the restart intent must land on AccountActivity,
        // because no one is signed in.
        assertTrue(followStartedActivities(Robolectric.buildActivity(XgpsActivity::class.java, restart).setup().get()) is AccountActivity)
    }
}
