/*
 * Signs a user in against the local identity server, with the local account server as the REST
 * backend. It then launches the app to MainActivity, shows My Account directly and taps Manage
 * membership. The sheet's title and its empty-state text must both appear. The use blocks close
 * both servers when the test ends, the account server first.
 */
package com.galrotra.galrotra.account

import com.galrotra.galrotra.MainActivity
import com.galrotra.galrotra.account.profile.ui.MyAccountFragment
import com.galrotra.galrotra.findText
import com.galrotra.galrotra.followStartedActivities
import com.galrotra.galrotra.goOnline
import com.galrotra.galrotra.signIn
import com.galrotra.galrotra.tap
import com.galrotra.galrotra.waitFor
import com.galrotra.stubserver.AccountServer
import com.galrotra.stubserver.IdentityServer
import galrotra.xgps.XgpsActivity
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** My Account's "Manage membership" opens the membership sheet, which lists the account server's memberships: none for a new user. */
@RunWith(RobolectricTestRunner::class)
class ManageMembershipTest {
    /**
     * Holds the users file the identity server reads: one tab-separated line of id, email and
     * name.
     */
    @get:Rule val tmp = TemporaryFolder()
    private val app = RuntimeEnvironment.getApplication()

    @Test fun opensTheSheetFromMyAccount(): Unit = IdentityServer(tmp.newFile("users.tsv").apply { writeText("u-1\tada@example.com\tAda Lovelace\n") }).start().use { identityServer ->
        AccountServer(identityServer::accountOf).start().use { accountServer ->
            goOnline()
            // Signing in before the launch lets the launcher route to MainActivity, which the cast
            // below needs.
            signIn(identityServer.baseUrl, accountServer.baseUrl)
            val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
            val main = followStartedActivities(Robolectric.buildActivity(XgpsActivity::class.java, launch).setup().get()) as MainActivity
            // Shows the fragment directly instead of opening it from the drawer.
            main.showFragment(MyAccountFragment.newInstance())
            tap(main, "Manage membership")
            waitFor { findText(main, "Your memberships") }
            waitFor { findText(main, "You have no membership. Upgrade to unlock every map and tool.") }
            // Ends the inner block with Unit so the test returns the declared Unit, not the last
            // waitFor's value.
            Unit
        }
    }
}
