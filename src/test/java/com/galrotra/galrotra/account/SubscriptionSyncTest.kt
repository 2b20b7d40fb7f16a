/*
 * Checks, under Robolectric, that the subscription sync of a signed-in user removes a premium
 * membership stored on the device when the account server does not report it. Local identity and
 * account servers are started and the user is signed in before the app is launched. The repository
 * is then taken from the resulting MainActivity, and the store is seeded directly. The test
 * expects a downgrade to basic, runs the sync, and then expects an empty store and no further
 * change. It ends by pinning how getSubscriptionChangedType classifies pairs of old and new
 * subscriptions.
 */
package com.galrotra.galrotra.account

import com.galrotra.common.result.Loading
import com.galrotra.common.result.Success
import com.galrotra.data.purchase.domain.model.Subscription
import com.galrotra.data.purchase.impl.SubscriptionImpl
import com.galrotra.galrotra.MainActivity
import com.galrotra.galrotra.account.subscription.SubscriptionRepository.SubscriptionChange
import com.galrotra.galrotra.account.subscription.UserSubscriptionDto
import com.galrotra.galrotra.data.dao.dbflow.UserSubscriptionDaoDBFlow
import com.galrotra.galrotra.followStartedActivities
import com.galrotra.galrotra.goOnline
import com.galrotra.galrotra.signIn
import com.galrotra.galrotra.waitFor
import com.galrotra.stubserver.AccountServer
import com.galrotra.stubserver.IdentityServer
import galrotra.xgps.XgpsActivity
import java.util.Date
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.onSubscription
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

/**
 * The subscription sync of the signed-in user against the account server, which sells nothing: a membership kept
 * on the device that the server no longer reports is a downgrade and the sync drops it; the user stays basic.
 */
@RunWith(RobolectricTestRunner::class)
class SubscriptionSyncTest {
    @get:Rule val tmp = TemporaryFolder()
    private val app = RuntimeEnvironment.getApplication()

    /**
     * The identity server reads its single user from one tab-separated line, and the account
     * server looks accounts up through it. Both are closed by use when the test ends, the account
     * server first.
     */
    @Test fun syncDropsAMembershipTheServerNoLongerReports(): Unit = IdentityServer(tmp.newFile("users.tsv").apply { writeText("u-1\tada@example.com\tAda Lovelace\n") }).start().use { identityServer ->
        AccountServer(identityServer::accountOf).start().use { accountServer ->
            goOnline()
            // Sign-in runs before any activity is built, so the screens launched below start with
            // the session in place.
            signIn(identityServer.baseUrl, accountServer.baseUrl)
            val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
            // The cast fails the test at once unless followStartedActivities ends on MainActivity.
            val main = followStartedActivities(Robolectric.buildActivity(XgpsActivity::class.java, launch).setup().get()) as MainActivity
            val repository = main.subscriptionRepository

            // Runs a suspend block on Dispatchers.Default while the test thread only polls its
            // completion through waitFor. Once the block is done, runBlocking returns its value at
            // once or rethrows its failure.
            fun <T> await(block: suspend () -> T): T {
                val job = CoroutineScope(Dispatchers.Default).async { block() }
                waitFor { if (job.isCompleted) true else null }
                return runBlocking { job.await() }
            }

            // A premium membership kept on the device that the server no longer reports: a downgrade.
            val store = UserSubscriptionDaoDBFlow()
            val userId = main.viewerRepository.userId
            // One year in milliseconds is 31,536,000,000, beyond Int's range, so the L on the
            // first factor keeps the whole product a Long.
            val year = 365L * 24 * 3600 * 1000
            runBlocking {
                // The membership's end date is a year from now, so it has not passed when the
                // repository looks at it.
                store.insertUserSubscription(UserSubscriptionDto(userId, "backcountry-premium-annual", "google", Date(), Date(System.currentTimeMillis() + year), false, subscriptionLevel = "premium", verticalName = "Backcountry"))
            }
            val change = await { repository.getSubscriptionChange() }
            assertTrue(change is SubscriptionChange.Downgrade && change.newSubscription.isBasic())

            // The sync drops it from the store and reports success; afterwards nothing changes and the user is basic.
            val synced = await { repository.synchronizedSubscriptions.onSubscription { repository.sync() }.first { it !is Loading } }
            assertTrue(synced is Success)
            assertTrue(runBlocking { store.getAllUserSubscriptions(userId) }.isEmpty())
            assertEquals(SubscriptionChange.NoChange, await { repository.getSubscriptionChange() })
            assertTrue(main.viewerRepository.subscription.isBasic())

            // How a change of subscription is classified: what decides the refresh prompt and the access checks.
            val basic = SubscriptionImpl(Subscription.Type.BASIC)
            val eliteTrial = SubscriptionImpl(Subscription.Type.TRIAL(Subscription.Level.ELITE))
            val premium = SubscriptionImpl(Subscription.Type.MEMBERSHIP(Subscription.Level.PREMIUM))
            val elite = SubscriptionImpl(Subscription.Type.MEMBERSHIP(Subscription.Level.ELITE))
            // Basic to basic is NoChange even with statesChanged true. An upgrade carries both the
            // old and the new subscription, a downgrade only the new one, and the same membership
            // with statesChanged true is Horizontal(true, ...).
            assertEquals(SubscriptionChange.NoChange, repository.getSubscriptionChangedType(basic, basic, statesChanged = true))
            assertEquals(SubscriptionChange.Upgrade(basic, eliteTrial), repository.getSubscriptionChangedType(basic, eliteTrial, false))
            assertEquals(SubscriptionChange.Downgrade(basic), repository.getSubscriptionChangedType(eliteTrial, basic, false))
            assertEquals(SubscriptionChange.Downgrade(premium), repository.getSubscriptionChangedType(elite, premium, false))
            assertEquals(SubscriptionChange.Horizontal(true, elite), repository.getSubscriptionChangedType(elite, elite, true))
            val employee = SubscriptionImpl(Subscription.Type.EMPLOYEE)
            // Employee to an elite membership, with statesChanged true, is Horizontal with false
            // as its first value.
            assertEquals(SubscriptionChange.Horizontal(false, elite), repository.getSubscriptionChangedType(employee, elite, true))
        }
    }
}
