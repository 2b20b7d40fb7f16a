package com.galrotra.galrotra.account

import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageInfo
import android.content.pm.Signature
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import com.google.gson.JsonParser
import com.galrotra.galrotra.MainActivity
import com.galrotra.galrotra.R
import com.galrotra.galrotra.account.profile.ui.MyAccountFragment
import com.galrotra.galrotra.followStartedActivities
import com.galrotra.identity.activity.CompleteAuthActivity
import com.galrotra.identity.domain.IdentityClient
import com.galrotra.identity.domain.User
import com.galrotra.stubserver.AccountServer
import com.galrotra.stubserver.IdentityServer
import galrotra.xgps.XgpsActivity
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import net.openid.appauth.AuthorizationManagementActivity
import net.openid.appauth.RedirectUriReceiverActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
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
        app.getSharedPreferences(app.getString(R.string.pref_employee_shared_preferences_name), Context.MODE_PRIVATE).edit()
            .putString(app.getString(R.string.pref_employee_identity_server), identityServer.baseUrl)
            .putString(app.getString(R.string.pref_employee_local_api_server), accountServer.baseUrl).commit()
        installBrowser()
        goOnline()
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val identity: IdentityClient = Robolectric.buildActivity(XgpsActivity::class.java, launch).setup().get().identityClient
        val landing = Robolectric.buildActivity(AccountActivity::class.java, nextStarted()).setup()
        tap(landing.get(), "Sign in")
        landing.pause().stop()
        browse(nextStarted(), CompleteAuthActivity::class.java)
        await(identity) { it?.isLoggedIn == true }
        val token = runBlocking { identity.fetchAuthorizationHeaderMap() }.getValue("Authorization")

        val main = followStartedActivities(Robolectric.buildActivity(XgpsActivity::class.java, launch).setup().get()) as MainActivity
        main.showFragment(MyAccountFragment.newInstance())
        waitFor { find(main, "Ada Lovelace") }
        tap(main, "Edit profile")
        type(main, "First name", "Grace")
        type(main, "Last name", "Hopper")
        // With the server out of reach nothing is saved: the user is told and the sheet stays.
        accountServer.close()
        tap(main, "Save")
        waitFor { ShadowToast.getTextOfLatestToast()?.takeIf { it == "Your profile could not be saved. Please try again." } }
        assertNotNull(find(main, "First name"))
        val server = AccountServer(identityServer::accountOf, URL(accountServer.baseUrl).port).start()
        tap(main, "Save")
        // Back on My Account, which shows the saved name; the server keeps it.
        waitFor { find(main, "Grace Hopper") }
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

    /** The device's network is up (Robolectric's default network lacks the capabilities of a usable one). */
    private fun goOnline() {
        val connectivity = app.getSystemService(ConnectivityManager::class.java)!!
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        listOf(
            NetworkCapabilities.NET_CAPABILITY_INTERNET, NetworkCapabilities.NET_CAPABILITY_NOT_RESTRICTED,
            NetworkCapabilities.NET_CAPABILITY_FOREGROUND, NetworkCapabilities.NET_CAPABILITY_NOT_SUSPENDED,
        ).forEach { shadowOf(capabilities).addCapability(it) }
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
    }

    private fun installBrowser() {
        val pm = shadowOf(app.packageManager)
        val browser = ComponentName("org.example.browser", "org.example.browser.Browser")
        @Suppress("DEPRECATION")
        pm.installPackage(PackageInfo().apply { packageName = browser.packageName; signatures = arrayOf(Signature("00")) })
        pm.addActivityIfNotPresent(browser)
        pm.addIntentFilterForActivity(browser, IntentFilter(Intent.ACTION_VIEW).apply {
            addCategory(Intent.CATEGORY_BROWSABLE); addCategory(Intent.CATEGORY_DEFAULT); addDataScheme("http"); addDataScheme("https")
        })
    }

    private fun find(activity: Activity, text: String): SemanticsNode? {
        fun composeViews(v: View): List<ComposeView> = when (v) {
            is ComposeView -> listOf(v)
            is ViewGroup -> (0 until v.childCount).flatMap { composeViews(v.getChildAt(it)) }
            else -> emptyList()
        }
        fun find(n: SemanticsNode): SemanticsNode? =
            n.takeIf { it.config.getOrNull(SemanticsProperties.Text)?.any { t -> t.text == text } == true }
                ?: n.children.firstNotNullOfOrNull(::find)
        return composeViews(activity.window.decorView).filter { it.isAttachedToWindow }.mapNotNull { it.getChildAt(0) as? ViewRootForTest }
            .firstNotNullOfOrNull { find(it.semanticsOwner.rootSemanticsNode) }
    }

    private fun tap(activity: Activity, text: String) {
        var node = waitFor { find(activity, text) }
        while (SemanticsActions.OnClick !in node.config) node = node.parent!!
        node.config[SemanticsActions.OnClick].action!!.invoke()
    }

    /** Types [value] into the text field labelled [label]. */
    private fun type(activity: Activity, label: String, value: String) {
        var node = waitFor { find(activity, label) }
        while (SemanticsActions.SetText !in node.config) node = node.parent!!
        node.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(value))
    }

    private fun browse(start: Intent, done: Class<out Activity>) {
        assertEquals(AuthorizationManagementActivity::class.java.name, start.component!!.className)
        val manager = Robolectric.buildActivity(AuthorizationManagementActivity::class.java, start).setup()
        val page = nextStarted()
        val connection = URL(page.dataString!!).openConnection() as HttpURLConnection
        connection.instanceFollowRedirects = false
        assertEquals(302, connection.responseCode)
        Robolectric.buildActivity(RedirectUriReceiverActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse(connection.getHeaderField("Location")))).create()
        manager.pause().stop().newIntent(nextStarted()).restart().resume()
        val result = nextStarted()
        assertEquals(done.name, result.component!!.className)
        Robolectric.buildActivity(done, result).setup()
    }

    private fun nextStarted(): Intent = waitFor { shadowOf(app).nextStartedActivity }

    private fun await(identity: IdentityClient, done: (User?) -> Boolean) {
        waitFor { if (done(runBlocking { identity.userFlow.first() })) Unit else null }
    }

    private fun <T : Any> waitFor(get: () -> T?): T {
        val deadline = System.currentTimeMillis() + 10_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            get()?.let { return it }
            check(System.currentTimeMillis() < deadline) { "timed out; latest toast: ${ShadowToast.getTextOfLatestToast()}" }
            Thread.sleep(20)
        }
    }
}
