package com.galrotra.galrotra.account

import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageInfo
import android.content.pm.Signature
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.galrotra.galrotra.MainActivity
import com.galrotra.galrotra.R
import com.galrotra.galrotra.account.profile.ui.MyAccountFragment
import com.galrotra.galrotra.followStartedActivities
import com.galrotra.galrotra.utils.getDefaultPreferences
import com.galrotra.identity.activity.CompleteAuthActivity
import com.galrotra.identity.activity.CompleteLogoutActivity
import com.galrotra.identity.domain.IdentityClient
import com.galrotra.identity.domain.User
import com.galrotra.stubserver.IdentityServer
import galrotra.xgps.XgpsActivity
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import net.openid.appauth.AuthorizationManagementActivity
import net.openid.appauth.RedirectUriReceiverActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** My Account, opened over the map, shows the signed-in user; its sign-out ends the session and returns to the landing screen. */
@RunWith(RobolectricTestRunner::class)
class MyAccountTest {
    @get:Rule val tmp = TemporaryFolder()
    private val app = RuntimeEnvironment.getApplication()

    @Test fun showsViewerAndSignsOut() = IdentityServer(tmp.newFile("users.tsv").apply { writeText("u-1\tada@example.com\tAda Lovelace\n") }).start().use { server ->
        app.getSharedPreferences(app.getString(R.string.pref_employee_shared_preferences_name), Context.MODE_PRIVATE).edit()
            .putString(app.getString(R.string.pref_employee_identity_server), server.baseUrl).commit()
        installBrowser()
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val launcher = Robolectric.buildActivity(XgpsActivity::class.java, launch).setup().get()
        val identity: IdentityClient = launcher.identityClient
        val landing = Robolectric.buildActivity(AccountActivity::class.java, nextStarted()).setup()
        tap(landing.get(), "Sign in")
        landing.pause().stop()
        browse(nextStarted(), CompleteAuthActivity::class.java)
        await(identity) { it?.isLoggedIn == true }
        app.getDefaultPreferences().edit().putString("user_setting", "kept until sign-out").commit()

        val main = followStartedActivities(Robolectric.buildActivity(XgpsActivity::class.java, launch).setup().get()) as MainActivity
        main.showFragment(MyAccountFragment.newInstance())
        waitFor { find(main, "Ada Lovelace") }
        assertTrue(find(main, "ada@example.com") != null)

        tap(main, "Sign out")
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        browse(nextStarted(), CompleteLogoutActivity::class.java)
        await(identity) { it == null }
        // The app starts afresh at the launcher, which shows the landing screen.
        val restart = nextStarted()
        assertEquals(XgpsActivity::class.java.name, restart.component!!.className)
        assertTrue("the token store is empty", runBlocking { identity.fetchAuthorizationHeaderMap() }.isEmpty())
        assertFalse("the user's preferences are cleared", app.getDefaultPreferences().contains("user_setting"))
        assertTrue(followStartedActivities(Robolectric.buildActivity(XgpsActivity::class.java, restart).setup().get()) is AccountActivity)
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

    /** The Compose node showing [text] in any ComposeView of [activity]. */
    private fun find(activity: Activity, text: String): SemanticsNode? {
        fun composeViews(v: View): List<ComposeView> = when (v) {
            is ComposeView -> listOf(v)
            is ViewGroup -> (0 until v.childCount).flatMap { composeViews(v.getChildAt(it)) }
            else -> emptyList()
        }
        fun find(n: SemanticsNode): SemanticsNode? =
            n.takeIf { it.config.getOrNull(SemanticsProperties.Text)?.any { t -> t.text == text } == true }
                ?: n.children.firstNotNullOfOrNull(::find)
        return composeViews(activity.window.decorView).mapNotNull { it.getChildAt(0) as? ViewRootForTest }
            .firstNotNullOfOrNull { find(it.semanticsOwner.rootSemanticsNode) }
    }

    private fun tap(activity: Activity, text: String) {
        var node = waitFor { find(activity, text) }
        while (SemanticsActions.OnClick !in node.config) node = node.parent!!
        node.config[SemanticsActions.OnClick].action!!.invoke()
    }

    /** The browser's part, as in SignInTest: the page, the server's redirect back, and the activity reported to. */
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

    /** Runs the main looper until [get] gives a value (10 s at most). */
    private fun <T : Any> waitFor(get: () -> T?): T {
        val deadline = System.currentTimeMillis() + 10_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            get()?.let { return it }
            check(System.currentTimeMillis() < deadline) { "timed out" }
            Thread.sleep(20)
        }
    }
}
