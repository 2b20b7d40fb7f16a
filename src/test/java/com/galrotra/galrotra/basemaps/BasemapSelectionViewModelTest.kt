/*
 * Checks that BasemapSelectionViewModel gates basemap choice by subscription: a basic subscriber's
 * aerial pick is refused and the stored basemap stays topo, while a premium member's aerial pick
 * is stored. Each test builds a real BasemapRepositoryImpl over a PreferencesDatasource on the
 * Robolectric application, with a no-op imagery DAO and a ViewerRepository whose only working call
 * returns a fixed subscription. Each selection is checked through the view model's return value
 * and through the same prefs object the repository writes.
 */
package com.galrotra.galrotra.basemaps

import com.galrotra.data.purchase.domain.model.Subscription
import com.galrotra.data.purchase.impl.SubscriptionImpl
import com.galrotra.galrotra.account.ViewerRepository
import com.galrotra.galrotra.basemaps.v2.BasemapRepositoryImpl
import com.galrotra.galrotra.basemaps.v2.BasemapSelectionViewModel
import com.galrotra.galrotra.basemaps.v2.dao.BasemapPreferencesDao
import com.galrotra.galrotra.basemaps.v2.dao.model.BasemapImageryPreference
import com.galrotra.galrotra.preferences.PreferencesDatasource
import com.galrotra.map.BasemapInfo
import com.galrotra.map.MapMode
import java.lang.reflect.Proxy
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Choosing a basemap: topo is free, the other basemaps are locked for a basic subscriber. */
@RunWith(RobolectricTestRunner::class)
class BasemapSelectionViewModelTest {
    /**
     * Imagery DAO that saves nothing and always emits the DEFAULT preference with contour lines
     * off, so imagery state plays no part in which basemap is chosen.
     */
    private object NoImageryDao : BasemapPreferencesDao {
        override suspend fun saveSelectedImagery(basemapImageryPreference: BasemapImageryPreference, mapMode: MapMode) = Unit
        override fun fetchSelectedImagery(mapMode: MapMode): Flow<BasemapImageryPreference> = flowOf(BasemapImageryPreference.DEFAULT)
        override suspend fun saveShowContourLinesOnAerial(enabled: Boolean) = Unit
        override val showContourLinesOnAerialFlow: Flow<Boolean> = flowOf(false)
        override suspend fun reset() = Unit
    }

    /**
     * Builds a ViewerRepository as a JDK dynamic proxy. getSubscription returns the given
     * subscription, and any other call throws UnsupportedOperationException naming the method, so
     * a test fails at once if the view model needs anything else.
     */
    private fun viewer(subscription: Subscription) = Proxy.newProxyInstance(
        ViewerRepository::class.java.classLoader, arrayOf(ViewerRepository::class.java),
    ) { _, method, _ ->
        if (method.name == "getSubscription") subscription else throw UnsupportedOperationException(method.name)
    } as ViewerRepository

    @Test fun basicUserGetsTheLockOnAerialAndTopoIsStored() {
        val prefs = PreferencesDatasource(RuntimeEnvironment.getApplication())
        val viewModel = BasemapSelectionViewModel(
            BasemapRepositoryImpl(prefs, NoImageryDao),
            viewer(SubscriptionImpl(Subscription.Type.BASIC)),
        )

        assertTrue(viewModel.isBasemapLocked(BasemapInfo.AERIAL))
        // A refused selection returns false, and the stored basemap is still topo afterwards.
        assertFalse(viewModel.selectBasemap(BasemapInfo.AERIAL))
        assertEquals(BasemapInfo.TOPO, prefs.selectedBasemapInfo)

        // Topo is open to a basic subscriber, so this selection succeeds and shows in prefs, in
        // the view model's state flow and in the marketing string.
        assertTrue(viewModel.selectBasemap(BasemapInfo.TOPO))
        assertEquals(BasemapInfo.TOPO, prefs.selectedBasemapInfo)
        assertEquals(BasemapInfo.TOPO, viewModel.selectedBasemapInfo.value)
        assertEquals("topo", viewModel.currentBasemapMarketingString)
    }

    @Test fun premiumUserChoosesAerial() {
        val prefs = PreferencesDatasource(RuntimeEnvironment.getApplication())
        val viewModel = BasemapSelectionViewModel(
            BasemapRepositoryImpl(prefs, NoImageryDao),
            viewer(SubscriptionImpl(Subscription.Type.MEMBERSHIP(Subscription.Level.PREMIUM))),
        )

        assertTrue(viewModel.selectBasemap(BasemapInfo.AERIAL))
        assertEquals(BasemapInfo.AERIAL, prefs.selectedBasemapInfo)
    }
}
