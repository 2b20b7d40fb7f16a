package com.galrotra.galrotra

import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageInfo
import android.content.pm.Signature
import android.net.Uri
import android.os.Looper
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.galrotra.galrotra.account.AccountActivity
import com.galrotra.galrotra.account.ViewerRepositoryImpl
import com.galrotra.identity.activity.CompleteAuthActivity
import com.galrotra.identity.activity.CompleteLogoutActivity
import com.galrotra.identity.domain.IdentityClient
import com.galrotra.identity.domain.User
import com.galrotra.stubserver.IdentityServer
import galrotra.xgps.XgpsActivity
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import net.openid.appauth.AuthorizationManagementActivity
import net.openid.appauth.RedirectUriReceiverActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Sign-in through the identity stand-in from the launcher's landing screen, then sign-out. */
@RunWith(RobolectricTestRunner::class)
class SignInTest {
    @get:Rule val tmp = TemporaryFolder()
    private val app = RuntimeEnvironment.getApplication()

    @Suppress("DEPRECATION") // ViewerRepository.viewer
    @Test fun signInAndOut() = IdentityServer(tmp.newFile("users.tsv").apply { writeText("u-1\tada@example.com\tAda Lovelace\n") }).start().use { server ->
        app.getSharedPreferences(app.getString(R.string.pref_employee_shared_preferences_name), Context.MODE_PRIVATE).edit()
            .putString(app.getString(R.string.pref_employee_identity_server), server.baseUrl).commit()
        installBrowser()
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val launcher = Robolectric.buildActivity(XgpsActivity::class.java, launch).setup().get()
        val landing = Robolectric.buildActivity(AccountActivity::class.java, nextStarted()).setup()
        shadowOf(Looper.getMainLooper()).idle()
        val identity: IdentityClient = launcher.identityClient

        tap(landing.get(), "Sign in")
        landing.pause().stop() // the browser comes to the front
        browse(nextStarted(), CompleteAuthActivity::class.java)
        val user = await(identity) { it?.isLoggedIn == true }!!
        assertEquals("ada@example.com" to "Ada Lovelace", user.email to user.name)
        val header = runBlocking { identity.fetchAuthorizationHeaderMap() }["Authorization"].orEmpty()
        assertTrue(header, header.startsWith("Bearer ") && header.length > 20)
        val viewer = ViewerRepositoryImpl(app, identity, CoroutineScope(Dispatchers.Default)).viewer
        assertEquals("u-1", viewer.userId)
        assertTrue("a new user stays basic", viewer.subscription.isBasic())
        // Signed in, the launcher goes on to the map.
        Robolectric.buildActivity(XgpsActivity::class.java, launch).setup()
        assertEquals("com.galrotra.galrotra.MainActivity", nextStarted().component!!.className)

        runBlocking { identity.logUserOut() }
        browse(nextStarted(), CompleteLogoutActivity::class.java)
        await(identity) { it == null }
        val again = followStartedActivities(Robolectric.buildActivity(XgpsActivity::class.java, launch).setup().get())
        assertTrue(again is AccountActivity)
    }

    /** A browser the identity library can open its pages in. */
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

    /** Clicks the Compose node that reads [text]. */
    private fun tap(activity: Activity, text: String) {
        val compose = activity.findViewById<android.view.ViewGroup>(android.R.id.content)!!.getChildAt(0) as ComposeView
        fun find(n: SemanticsNode): SemanticsNode? =
            n.takeIf { it.config.getOrNull(SemanticsProperties.Text)?.any { t -> t.text == text } == true && SemanticsActions.OnClick in it.config }
                ?: n.children.firstNotNullOfOrNull(::find)
        val node = find((compose.getChildAt(0) as ViewRootForTest).semanticsOwner.rootSemanticsNode)!!
        node.config[SemanticsActions.OnClick].action!!.invoke()
    }

    /**
     * The browser's part: opens the page the identity library asks for, follows the server to its
     * redirect to the app, hands that to the app's redirect activity, and runs the activity the
     * library then reports to ([done]).
     */
    private fun browse(start: Intent, done: Class<out Activity>) {
        assertEquals(AuthorizationManagementActivity::class.java.name, start.component!!.className)
        val manager = Robolectric.buildActivity(AuthorizationManagementActivity::class.java, start).setup()
        val page = nextStarted()
        assertEquals(Intent.ACTION_VIEW, page.action)
        val connection = URL(page.dataString!!).openConnection() as HttpURLConnection
        connection.instanceFollowRedirects = false
        assertEquals(302, connection.responseCode)
        val redirect = Uri.parse(connection.getHeaderField("Location"))
        Robolectric.buildActivity(RedirectUriReceiverActivity::class.java, Intent(Intent.ACTION_VIEW, redirect)).create()
        manager.pause().stop().newIntent(nextStarted()).restart().resume()
        val result = nextStarted()
        assertEquals(done.name, result.component!!.className)
        Robolectric.buildActivity(done, result).setup()
    }

    private fun nextStarted(timeoutMs: Long = 10_000): Intent {
        val deadline = System.currentTimeMillis() + timeoutMs
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            shadowOf(app).nextStartedActivity?.let { return it }
            check(System.currentTimeMillis() < deadline) { "no activity started" }
            Thread.sleep(20)
        }
    }

    /** Waits (running the main looper: the token exchange reports there) for a user matching [done]. */
    private fun await(identity: IdentityClient, timeoutMs: Long = 10_000, done: (User?) -> Boolean): User? {
        val deadline = System.currentTimeMillis() + timeoutMs
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            val user = runBlocking { identity.userFlow.first() }
            if (done(user)) return user
            check(System.currentTimeMillis() < deadline) { "user still $user" }
            Thread.sleep(20)
        }
    }
}
