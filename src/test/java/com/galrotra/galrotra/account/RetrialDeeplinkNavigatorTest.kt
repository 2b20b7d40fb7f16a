/*
 * Builds a real Retrofit XgpsAPI against a local account server and runs RetrialDeeplinkNavigator
 * for several subscriptions. It records which of six callbacks fires. Some routes get their answer
 * from the server on another thread, so the helper pumps the Robolectric main looper until a
 * callback sets the label or 10 seconds pass.
 */
package com.galrotra.galrotra.account

import android.os.Looper
import com.galrotra.data.purchase.domain.model.Subscription
import com.galrotra.data.purchase.impl.SubscriptionImpl
import com.galrotra.galrotra.retrofit.XgpsAPI
import com.galrotra.galrotra.trials.RetrialDeeplinkNavigator
import com.galrotra.stubserver.AccountServer
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import java.time.Duration

/** The retrial deep link goes where the user's subscription leads; a basic user asks the account server for a trial. */
@RunWith(RobolectricTestRunner::class)
class RetrialDeeplinkNavigatorTest {
    /**
     * The account server maps every token to u-1.
     */
    @Test fun routesBySubscription() = AccountServer({ "u-1" }).start().use { server ->
        val client = OkHttpClient.Builder()
            .addInterceptor { it.proceed(it.request().newBuilder().header("Authorization", "Bearer token").build()) }.build()
        // The base path is v1/, with the Gson converter and the RxJava2 call adapter that
        // XgpsAPI's calls are built on.
        val api = Retrofit.Builder().baseUrl(server.baseUrl + "v1/").client(client)
            .addConverterFactory(GsonConverterFactory.create()).addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build().create(XgpsAPI::class.java)

        // Returns the label of the callback that was invoked, or an empty string if none fired
        // before the deadline.
        fun route(subscription: Subscription?): String {
            var to = ""
            // Callbacks in order: existing trial, new trial, basic upsell, premium upsell, elite,
            // ignored; each writes its own label.
            RetrialDeeplinkNavigator(subscription, api).navigate(
                { to = "existing trial" }, { to = "new trial" }, { to = "basic upsell" },
                { to = "premium upsell" }, { to = "elite" }, { to = "ignored" },
            )
            val deadline = System.currentTimeMillis() + 10_000
            while (to.isEmpty() && System.currentTimeMillis() < deadline) {
                // idleFor runs what is posted to Robolectric's paused main looper, and the sleep
                // leaves the network thread time to answer.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
                Thread.sleep(20)
            }
            return to
        }

        assertEquals("existing trial", route(SubscriptionImpl(Subscription.Type.TRIAL(Subscription.Level.ELITE))))
        assertEquals("premium upsell", route(SubscriptionImpl(Subscription.Type.MEMBERSHIP(Subscription.Level.PREMIUM))))
        assertEquals("elite", route(SubscriptionImpl(Subscription.Type.MEMBERSHIP(Subscription.Level.ELITE))))
        // A null subscription must reach the last callback.
        assertEquals("ignored", route(null))
        // The account server has no trial left for anyone, so a basic user is offered a purchase instead.
        assertEquals("basic upsell", route(SubscriptionImpl(Subscription.Type.BASIC)))
    }
}
