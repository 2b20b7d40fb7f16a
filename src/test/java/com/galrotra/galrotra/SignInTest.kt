/*
 * Signs in through a local IdentityServer seeded with one tab-separated user row of id, email and
 * name. It checks the profile, the bearer header and the viewer, and follows the launcher to
 * MainActivity. It then logs out through the browser flow until the launcher sends the user back
 * to AccountActivity. The second test adds an AccountServer that serves the identity server's
 * accounts, and waits for the content sync to record its date.
 */
package com.galrotra.galrotra

import com.galrotra.galrotra.account.AccountActivity
import com.galrotra.galrotra.account.ViewerRepositoryImpl
import com.galrotra.identity.activity.CompleteLogoutActivity
import com.galrotra.stubserver.AccountServer
import com.galrotra.stubserver.IdentityServer
import galrotra.xgps.XgpsActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Sign-in through the identity stand-in from the launcher's landing screen, then sign-out. */
@RunWith(RobolectricTestRunner::class)
class SignInTest {
    @get:Rule val tmp = TemporaryFolder()
    private val app = RuntimeEnvironment.getApplication()

    @Suppress("DEPRECATION") // ViewerRepository.viewer
    @Test fun signInAndOut() = IdentityServer(tmp.newFile("users.tsv").apply { writeText("u-1\tada@example.com\tAda Lovelace\n") }).start().use { server ->
        val identity = signIn(server.baseUrl)
        val user = runBlocking { identity.userFlow.first() }!!
        assertEquals("ada@example.com" to "Ada Lovelace", user.email to user.name)
        val header = runBlocking { identity.fetchAuthorizationHeaderMap() }["Authorization"].orEmpty()
        // The header is the failure message; a length past the Bearer prefix shows that a token is
        // attached.
        assertTrue(header, header.startsWith("Bearer ") && header.length > 20)
        // The viewer's id comes from the first column of users.tsv.
        val viewer = ViewerRepositoryImpl(app, identity, CoroutineScope(Dispatchers.Default)).viewer
        assertEquals("u-1", viewer.userId)
        assertTrue("a new user stays basic", viewer.subscription.isBasic())
        // Signed in, the launcher goes on to the map.
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        Robolectric.buildActivity(XgpsActivity::class.java, launch).setup()
        assertEquals("com.galrotra.galrotra.MainActivity", nextStarted().component!!.className)

        runBlocking { identity.logUserOut() }
        // Logout starts the identity library's management activity; browse follows the server's
        // redirect and runs CompleteLogoutActivity.
        browse(nextStarted(), CompleteLogoutActivity::class.java)
        awaitUser(identity) { it == null }
        // The launcher is built again from the same launch intent, now with no user stored.
        val again = followStartedActivities(Robolectric.buildActivity(XgpsActivity::class.java, launch).setup().get())
        assertTrue(again is AccountActivity)
    }

    /** The landing screen's sign-in starts the account's content sync (AuthSuccessCollector). */
    @Test fun aSignInSyncsTheAccountsContent(): Unit = IdentityServer(tmp.newFile("users.tsv").apply { writeText("u-1\tada@example.com\tAda\n") }).start().use { server ->
        AccountServer(server::accountOf).start().use { api ->
            signIn(server.baseUrl, api.baseUrl, landingBack = true)
            // The date reads 0 until it is written, so takeIf keeps waitFor polling until a
            // positive value is stored.
            check(waitFor("the content sync") { app.getSharedPreferences("synchronizer", 0).getLong("latest_markup_sync_date", 0L).takeIf { it > 0 } } > 0)
        }
    }
}
