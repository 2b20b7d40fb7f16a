/*
 * Builds LayerPreferenceRepositoryImpl on the Robolectric application with a reflective
 * ViewerRepository. Its user id and subscription come from two mutable fields, so a test can
 * switch user or plan between calls. Toggles go through UpdateLayerPreferenceUseCaseImpl and are
 * read back with fetchLayerPreferences, which must show only what the current user and
 * subscription stored. The second test fires eight toggles at once on the IO dispatcher and
 * expects none to be lost.
 */
package com.galrotra.galrotra.layers

import com.galrotra.data.purchase.domain.model.Subscription
import com.galrotra.data.purchase.impl.SubscriptionImpl
import com.galrotra.galrotra.account.ViewerRepository
import com.galrotra.galrotra.layers.simple.LayerPreferenceRepositoryImpl
import com.galrotra.galrotra.layers.simple.UpdateLayerPreferenceUseCaseImpl
import java.lang.reflect.Proxy
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Layer toggles are stored through the repository, and only for the user and subscription that made them. */
@RunWith(RobolectricTestRunner::class)
class LayerPreferenceTest {
    /**
     * Read on every proxy call, so reassigning it changes what the repository sees on its next
     * call.
     */
    private var userId = "user-1"
    private var subscription: Subscription = SubscriptionImpl(Subscription.Type.MEMBERSHIP(Subscription.Level.PREMIUM))

    /**
     * Only getUserId and getSubscription are answered; any other call throws
     * UnsupportedOperationException.
     */
    private val viewer = Proxy.newProxyInstance(
        ViewerRepository::class.java.classLoader, arrayOf(ViewerRepository::class.java),
    ) { _, method, _ ->
        when (method.name) {
            "getUserId" -> userId
            "getSubscription" -> subscription
            else -> throw UnsupportedOperationException(method.name)
        }
    } as ViewerRepository

    @Test fun togglesAreStoredPerUserAndSubscription() = runBlocking {
        val repository = LayerPreferenceRepositoryImpl(RuntimeEnvironment.getApplication(), viewer)
        val toggle = UpdateLayerPreferenceUseCaseImpl(repository)

        toggle("slope-angle", true)
        toggle("public-land", true)
        toggle("public-land", false)
        // A later toggle of the same layer replaces the earlier value, so public-land ends up
        // false while slope-angle stays true.
        assertEquals(mapOf("slope-angle" to true, "public-land" to false), repository.fetchLayerPreferences())

        subscription = SubscriptionImpl(Subscription.Type.BASIC)
        // Under BASIC the map is empty, so the toggles stored under premium are not returned for
        // another subscription.
        assertEquals(emptyMap<String, Boolean>(), repository.fetchLayerPreferences())

        subscription = SubscriptionImpl(Subscription.Type.MEMBERSHIP(Subscription.Level.PREMIUM))
        userId = "user-2"
        // Back on premium but under user-2 the map is empty again, so the user id selects what is
        // read as well.
        assertEquals(emptyMap<String, Boolean>(), repository.fetchLayerPreferences())
    }

    @Test fun togglesMadeAtOnceAreAllStored() = runBlocking {
        val repository = LayerPreferenceRepositoryImpl(RuntimeEnvironment.getApplication(), viewer)
        val toggle = UpdateLayerPreferenceUseCaseImpl(repository)
        val layers = (1..8).map { "layer-$it" }

        // The eight launches on IO may write at the same moment, and joinAll waits for all of them
        // before the read.
        layers.map { launch(Dispatchers.IO) { toggle(it, true) } }.joinAll()
        // Every layer must be present and true; a lost write would show up as a missing key.
        assertEquals(layers.associateWith { true }, repository.fetchLayerPreferences())
    }
}
