package com.galrotra.galrotra.account

import com.galrotra.galrotra.account.profile.ui.MyAccountFragment
import com.galrotra.galrotra.findText
import com.galrotra.galrotra.followStartedActivities
import com.galrotra.galrotra.goOnline
import com.galrotra.galrotra.MainActivity
import com.galrotra.galrotra.signIn
import com.galrotra.galrotra.tap
import com.galrotra.galrotra.type
import com.galrotra.galrotra.waitFor
import com.galrotra.stubserver.AccountServer
import com.galrotra.stubserver.IdentityServer
import com.google.gson.JsonParser
import galrotra.xgps.XgpsActivity
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Rule
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast

/**
 * Edit profile, from My Account, against the account server on this machine (the employee setting points the app's REST
 * API at it): with the server out of reach the user is told and the sheet stays; once it answers, the new name is saved
 * on the server (PATCH v2/account) and My Account shows it.
 */
@RunWith(RobolectricTestRunner::class)
class EditProfileTest {
    @get:Rule val tmp = TemporaryFolder()
    private val app = RuntimeEnvironment.getApplication()

    @Test fun editsTheNameOnTheServerAndTheScreen() = IdentityServer(tmp.newFile("users.tsv").apply { writeText("u-1\tada@example.com\tAda Lovelace\n") }).start().use { identityServer ->
        val accountServer = AccountServer(identityServer::accountOf).start()
        goOnline()
        val identity = signIn(identityServer.baseUrl, accountServer.baseUrl)
        val token = runBlocking { identity.fetchAuthorizationHeaderMap() }.getValue("Authorization")

        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val main = followStartedActivities(Robolectric.buildActivity(XgpsActivity::class.java, launch).setup().get()) as MainActivity
        main.showFragment(MyAccountFragment.newInstance())
        waitFor { findText(main, "Ada Lovelace") }
        tap(main, "Edit profile")
        type(main, "First name", "Grace")
        type(main, "Last name", "Hopper")
        // With the server out of reach nothing is saved: the user is told and the sheet stays.
        accountServer.close()
        tap(main, "Save")
        waitFor { ShadowToast.getTextOfLatestToast()?.takeIf { it == "Your profile could not be saved. Please try again." } }
        assertNotNull(findText(main, "First name"))
        val server = AccountServer(identityServer::accountOf, URL(accountServer.baseUrl).port).start()
        tap(main, "Save")
        // Back on My Account, which shows the saved name; the server keeps it.
        waitFor { findText(main, "Grace Hopper") }
        val account = JsonParser.parseString(get(server.baseUrl + "v2/account", token)).asJsonObject
        assertEquals("Grace", account["first_name"].asString)
        assertEquals("Hopper", account["last_name"].asString)
        server.close()
    }

    private fun get(url: String, authorization: String): String =
        (URL(url).openConnection() as HttpURLConnection).run {
            setRequestProperty("Authorization", authorization)
            inputStream.use { it.readBytes().toString(Charsets.UTF_8) }
        }
}
