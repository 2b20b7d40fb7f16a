package com.galrotra.galrotra.account

import com.galrotra.galrotra.account.profile.ui.MyAccountFragment
import com.galrotra.galrotra.awaitUser
import com.galrotra.galrotra.browse
import com.galrotra.galrotra.findText
import com.galrotra.galrotra.followStartedActivities
import com.galrotra.galrotra.goOnline
import com.galrotra.galrotra.MainActivity
import com.galrotra.galrotra.nextStarted
import com.galrotra.galrotra.signIn
import com.galrotra.galrotra.tap
import com.galrotra.galrotra.type
import com.galrotra.galrotra.waitFor
import com.galrotra.identity.activity.CompleteLogoutActivity
import com.galrotra.stubserver.AccountServer
import com.galrotra.stubserver.IdentityServer
import galrotra.xgps.XgpsActivity
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast

/**
 * From My Account, against the account server on this machine (the employee setting points the app's REST API at it):
 * change password (a wrong current password is refused, the right one changes it), then delete account: with the server
 * out of reach the user is told and stays signed in; once it answers, it deletes the account and the app signs the user
 * out to the landing screen.
 */
@RunWith(RobolectricTestRunner::class)
class ProfileTest {
    @get:Rule val tmp = TemporaryFolder()
    private val app = RuntimeEnvironment.getApplication()

    @Test fun changesPasswordThenDeletesAccount() = IdentityServer(tmp.newFile("users.tsv").apply { writeText("u-1\tada@example.com\tAda Lovelace\n") }).start().use { identityServer ->
        val accountServer = AccountServer(identityServer::accountOf, passwordOf = { "old-secret" }).start()
        goOnline()
        val identity = signIn(identityServer.baseUrl, accountServer.baseUrl)
        val token = runBlocking { identity.fetchAuthorizationHeaderMap() }.getValue("Authorization")

        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val main = followStartedActivities(Robolectric.buildActivity(XgpsActivity::class.java, launch).setup().get()) as MainActivity
        main.showFragment(MyAccountFragment.newInstance())
        tap(main, "Change password")
        type(main, "Current password", "wrong")
        type(main, "New password", "new-secret")
        tap(main, "Save")
        waitFor { ShadowToast.getTextOfLatestToast()?.takeIf { it == "Your current password is incorrect." } }
        type(main, "Current password", "old-secret")
        tap(main, "Save")
        waitFor { ShadowToast.getTextOfLatestToast()?.takeIf { it == "Your password was changed." } }

        // With the server out of reach the account is kept: the user is told and stays signed in.
        accountServer.close()
        waitFor { findText(main, "Delete account") }
        tap(main, "Delete account")
        tap(main, "Delete")
        waitFor { ShadowToast.getTextOfLatestToast()?.takeIf { it == "Your account could not be deleted. Please try again." } }
        assertTrue(runBlocking { identity.userFlow.first() }?.isLoggedIn == true)

        val server = AccountServer(identityServer::accountOf, URL(accountServer.baseUrl).port).start()
        assertEquals(200, get(server.baseUrl + "v2/account", token))
        tap(main, "Delete")
        // Once the server has deleted the account (its token, still live, is refused), the app signs out
        // (the identity session's end page) to the landing screen.
        val endSession = nextStarted()
        assertEquals(401, get(server.baseUrl + "v2/account", token))
        server.close()
        browse(endSession, CompleteLogoutActivity::class.java)
        awaitUser(identity) { it == null }
        val restart = nextStarted()
        assertEquals(XgpsActivity::class.java.name, restart.component!!.className)
        assertTrue(followStartedActivities(Robolectric.buildActivity(XgpsActivity::class.java, restart).setup().get()) is AccountActivity)
    }

    private fun get(url: String, authorization: String): Int =
        (URL(url).openConnection() as HttpURLConnection).run { setRequestProperty("Authorization", authorization); responseCode }
}
