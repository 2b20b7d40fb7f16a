package com.galrotra.galrotra

/* Test helper, shared by the tests: signs in through the identity stand-in (the browser's part included) or stores a
 * signed-in user, puts the device online, and finds, taps and types into Compose nodes by their text. */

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
import android.util.Base64
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.datastore.dataStoreFile
import com.galrotra.galrotra.account.AccountActivity
import com.galrotra.identity.activity.CompleteAuthActivity
import com.galrotra.identity.domain.IdentityClient
import com.galrotra.identity.domain.User
import com.galrotra.identity.user.AuthenticatedUserOuterClass.AuthenticatedUser
import galrotra.xgps.XgpsActivity
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import net.openid.appauth.AuthorizationManagementActivity
import net.openid.appauth.RedirectUriReceiverActivity
import org.junit.Assert.assertEquals
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowToast
import com.galrotra.galrotra.waitFor
import java.time.Duration

/**
 * Points the app at the identity server [identityServer] (and its REST API at [apiServer]), then signs in from the
 * launcher's landing screen; returns the app's identity client once the user is signed in. [landingBack]: the landing
 * screen is started again as the browser closes, before the token arrives, as on a device.
 */
fun signIn(identityServer: String, apiServer: String? = null, landingBack: Boolean = false): IdentityClient {
    val app = RuntimeEnvironment.getApplication()
    app.getSharedPreferences(app.getString(R.string.pref_employee_shared_preferences_name), Context.MODE_PRIVATE).edit()
        .putString(app.getString(R.string.pref_employee_identity_server), identityServer)
        .apply { if (apiServer != null) putString(app.getString(R.string.pref_employee_local_api_server), apiServer) }.commit()
    installBrowser()
    goOnline() // offline, the landing screen's buttons are disabled
    val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
    val identity = Robolectric.buildActivity(XgpsActivity::class.java, launch).setup().get().identityClient
    val landing = Robolectric.buildActivity(AccountActivity::class.java, nextStarted()).setup()
    tap(landing.get(), "Sign in")
    landing.pause().stop() // the browser comes to the front
    browse(nextStarted(), CompleteAuthActivity::class.java) { if (landingBack) landing.restart() }
    awaitUser(identity) { it?.isLoggedIn == true }
    return identity
}

/** Stores [userId] as the signed-in user in the identity token store (an hour's token), as a sign-in leaves it; [claims]: more of its ID token's claims (`,"key":value`). */
fun storeSignedInUser(userId: String = "user-1", claims: String = "") {
    fun part(json: String) = Base64.encodeToString(json.toByteArray(), Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP)
    val idToken = part("""{"alg":"none"}""") + "." + part("""{"sub":"$userId","email":"hiker@example.com","name":"Test Hiker"$claims}""") + ".sig"
    RuntimeEnvironment.getApplication().dataStoreFile("proto_authenticated_user.pb").apply { parentFile!!.mkdirs() }.outputStream().use {
        AuthenticatedUser.newBuilder().setAccessToken("access").setIdToken(idToken).setRefreshToken("refresh")
            .setAccessTokenExpiry(System.currentTimeMillis() + 3_600_000).build().writeTo(it)
    }
}

/** A browser the identity library can open its pages in. */
fun installBrowser() {
    val pm = shadowOf(RuntimeEnvironment.getApplication().packageManager)
    val browser = ComponentName("org.example.browser", "org.example.browser.Browser")
    @Suppress("DEPRECATION")
    pm.installPackage(PackageInfo().apply { packageName = browser.packageName; signatures = arrayOf(Signature("00")) })
    pm.addActivityIfNotPresent(browser)
    pm.addIntentFilterForActivity(browser, IntentFilter(Intent.ACTION_VIEW).apply {
        addCategory(Intent.CATEGORY_BROWSABLE); addCategory(Intent.CATEGORY_DEFAULT); addDataScheme("http"); addDataScheme("https")
    })
}

/** The device's network is up (Robolectric's default network lacks the capabilities of a usable one). */
fun goOnline() {
    val connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)!!
    val capabilities = ShadowNetworkCapabilities.newInstance()
    shadowOf(capabilities).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
    listOf(
        NetworkCapabilities.NET_CAPABILITY_INTERNET, NetworkCapabilities.NET_CAPABILITY_NOT_RESTRICTED,
        NetworkCapabilities.NET_CAPABILITY_FOREGROUND, NetworkCapabilities.NET_CAPABILITY_NOT_SUSPENDED,
    ).forEach { shadowOf(capabilities).addCapability(it) }
    shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
}

/**
 * The browser's part: opens the page the identity library asks for, follows the server to its redirect to the app,
 * hands that to the app's redirect activity, and runs the activity the library then reports to ([done]) once
 * [browserClosed] has run.
 */
fun browse(start: Intent, done: Class<out Activity>, browserClosed: () -> Unit = {}) {
    assertEquals(AuthorizationManagementActivity::class.java.name, start.component!!.className)
    val manager = Robolectric.buildActivity(AuthorizationManagementActivity::class.java, start).setup()
    val page = nextStarted()
    assertEquals(Intent.ACTION_VIEW, page.action)
    val connection = URL(page.dataString!!).openConnection() as HttpURLConnection
    connection.instanceFollowRedirects = false
    assertEquals(302, connection.responseCode)
    Robolectric.buildActivity(RedirectUriReceiverActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse(connection.getHeaderField("Location")))).create()
    manager.pause().stop().newIntent(nextStarted()).restart().resume()
    val result = nextStarted()
    assertEquals(done.name, result.component!!.className)
    browserClosed()
    Robolectric.buildActivity(done, result).setup()
}

fun nextStarted(): Intent = waitFor { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }

/** Waits (running the main looper: the token exchange reports there) for a user matching [done]. */
fun awaitUser(identity: IdentityClient, done: (User?) -> Boolean): User? {
    var user: User? = null
    waitFor { user = runBlocking { identity.userFlow.first() }; if (done(user)) Unit else null }
    return user
}

/** The Compose node showing [text] in any attached ComposeView of [activity]. */
fun findText(activity: Activity, text: String): SemanticsNode? {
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

/** Clicks the Compose node that reads [text] (or the clickable node holding it). */
fun tap(activity: Activity, text: String) {
    var node = waitFor { findText(activity, text) }
    while (SemanticsActions.OnClick !in node.config) node = node.parent!!
    node.config[SemanticsActions.OnClick].action!!.invoke()
}

/** Types [value] into the text field labelled [label]. */
fun type(activity: Activity, label: String, value: String) {
    var node = waitFor { findText(activity, label) }
    while (SemanticsActions.SetText !in node.config) node = node.parent!!
    node.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(value))
}

/** Runs the main looper until [get] gives a value ([timeoutMs] at most); [what] names it if it does not. */
fun <T : Any> waitFor(what: String = "", timeoutMs: Long = 10_000, get: () -> T?): T {
    val deadline = System.currentTimeMillis() + timeoutMs
    while (true) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
        get()?.let { return it }
        check(System.currentTimeMillis() < deadline) { "timed out waiting for $what; latest toast: ${ShadowToast.getTextOfLatestToast()}" }
        Thread.sleep(20)
    }
}
