/*
 * Checks restoring purchases when the store has none. The test starts an identity server with one
 * user and an account server that looks accounts up through it. It signs in against both and
 * launches to MainActivity. It then opens My Account and taps "Restore subscriptions". It waits
 * for the toast saying no purchases were found and checks that the viewer's subscription is still
 * basic.
 */
package com.galrotra.galrotra.purchase

import com.galrotra.galrotra.MainActivity
import com.galrotra.galrotra.account.profile.ui.MyAccountFragment
import com.galrotra.galrotra.followStartedActivities
import com.galrotra.galrotra.goOnline
import com.galrotra.galrotra.signIn
import com.galrotra.galrotra.tap
import com.galrotra.galrotra.waitFor
import com.galrotra.stubserver.AccountServer
import com.galrotra.stubserver.IdentityServer
import galrotra.xgps.XgpsActivity
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast

/**
 * My Account's "Restore subscriptions": the store (unreachable here) lists no purchase, so nothing is restored:
 * the user is told so and stays a basic member.
 */
@RunWith(RobolectricTestRunner::class)
class RestorePurchasesTest {
    @get:Rule val tmp = TemporaryFolder()
    private val app = RuntimeEnvironment.getApplication()

    @Test fun restoreWithNoStorePurchaseLeavesTheMemberBasic() = IdentityServer(
        tmp.newFile("users.tsv").apply { writeText("u-1\tada@example.com\tAda Lovelace\n") },
    ).start().use { identityServer ->
        val accountServer = AccountServer(identityServer::accountOf).start()
        // The account server is outside any use block, so this try/finally closes it even when the
        // test body throws.
        try {
            goOnline()
            signIn(identityServer.baseUrl, accountServer.baseUrl)
            val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
            val main = followStartedActivities(Robolectric.buildActivity(XgpsActivity::class.java, launch).setup().get()) as MainActivity
            main.showFragment(MyAccountFragment.newInstance())
            tap(main, "Restore subscriptions")
            // waitFor polls the latest toast, and takeIf skips any toast with other text until the
            // expected one appears.
            waitFor { ShadowToast.getTextOfLatestToast()?.takeIf { it == "No purchases were found to restore." } }
            // Only read after the toast, so the restore attempt has ended before the subscription
            // is checked.
            assertTrue(main.viewerRepository.subscription.isBasic())
        } finally {
            accountServer.close()
        }
    }
}
