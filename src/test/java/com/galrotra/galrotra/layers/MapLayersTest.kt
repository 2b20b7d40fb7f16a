/*
 * Drives the map layers screen and the view model behind its cell-coverage rows on a Robolectric
 * MainActivity. Each test first calls startMain, which returns once the rich content repository's
 * map-mode filter config holds a value. The basic-member test asks the main view model for the
 * screen, taps a layer row and waits for a purchase-screen request, then checks the repository
 * doesn't report that layer as true. The elite test builds CombinedBasemapLayersViewModel by hand
 * with a proxy viewer repository and checks that the two carriers' coverage layers switch each
 * other off, both in the repository's layer map and in the rows' isChecked.
 */
package com.galrotra.galrotra.layers

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.lifecycleScope
import com.galrotra.data.purchase.domain.model.Subscription
import com.galrotra.data.purchase.impl.SubscriptionImpl
import com.galrotra.galrotra.MainActivity
import com.galrotra.galrotra.MainActivityViewModel
import com.galrotra.galrotra.account.ViewerRepository
import com.galrotra.galrotra.findText
import com.galrotra.galrotra.layers.simple.CombinedBasemapLayersViewModel
import com.galrotra.galrotra.layers.v2.MapLayersFragment
import com.galrotra.galrotra.lms.maplayers.analytics.MapLayersAnalyticsManager
import com.galrotra.galrotra.tap
import com.galrotra.galrotra.variantconfig.VariantConfigContract.LayerType
import com.galrotra.galrotra.waitFor
import java.lang.reflect.Proxy
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The map layers screen: the map mode's layers, switched on and off within the member's subscription. */
@RunWith(RobolectricTestRunner::class)
class MapLayersTest {
    private fun startMain(): MainActivity {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        waitFor { activity.richContentRepository.mapModeFilterConfig.value }
        return activity
    }

    @Test fun basicMemberGetsTheUpsellAndTheLayerStaysOff() {
        val activity = startMain()
        var upsell: MainActivityViewModel.PurchaseScreenRequest? = null
        // The collector is launched before the layers request and the tap, so it is already
        // suspended in first() when a purchase request comes; upsell stays null until then.
        activity.lifecycleScope.launch { upsell = activity.mainActivityViewModel.purchaseScreenRequests.first() }

        // The layers button's request opens the screen with the hiking (DIRT) mode's layers.
        activity.mainActivityViewModel.requestMapLayers()
        // singleOrNull is null both with no MapLayersFragment and with more than one, so this wait
        // ends only once exactly one is attached.
        waitFor { activity.supportFragmentManager.fragments.filterIsInstance<MapLayersFragment>().singleOrNull() }
        val trailSlope = activity.getString(LayerType.TRAIL_SLOPE.value)
        waitFor { findText(activity, trailSlope) }
        tap(activity, trailSlope)

        // Returns only after the launched collector has assigned upsell.
        waitFor { upsell }
        // assertNotEquals(true, …) passes when the layer is false and also when its key is missing
        // (null).
        assertNotEquals(true, activity.richContentRepository.availableMapLayers()[LayerType.TRAIL_SLOPE.name])
    }

    @Test fun eliteMemberTurnsLayersOnOneCarrierAtATime() {
        val activity = startMain()
        val elite = SubscriptionImpl(Subscription.Type.MEMBERSHIP(Subscription.Level.ELITE))
        // Every method but getSubscription throws UnsupportedOperationException with its own name,
        // so any other use of the viewer by the view model fails the test with that name.
        val viewer = Proxy.newProxyInstance(ViewerRepository::class.java.classLoader, arrayOf(ViewerRepository::class.java)) { _, method, _ ->
            if (method.name == "getSubscription") elite else throw UnsupportedOperationException(method.name)
        } as ViewerRepository
        val repository = activity.richContentRepository
        val viewModel = CombinedBasemapLayersViewModel(
            activity.markupRepository, repository, activity.splitSDKProvider, viewer,
            MapLayersAnalyticsManager(activity.send), activity.basemapRepository, activity.application, SavedStateHandle(),
        )
        // Waits until the cell coverage list state is non-null, then takes the one row whose title
        // equals the layer type's value; single throws on zero or several matches.
        fun row(type: LayerType) = waitFor { viewModel.state.value.cellCoverageLayersListState }.layers.single { it.title == type.value }

        // The handler receives the row's current isChecked, so passing false here asks for the
        // layer to be turned on.
        row(LayerType.CELL_SERVICE_ATT).let { it.layerToggleClickHandler(it.title, it.isChecked, LAYER_LIST) }
        waitFor { repository.availableMapLayers()[LayerType.CELL_SERVICE_ATT.name]?.takeIf { it } }
        assertEquals(true, row(LayerType.CELL_SERVICE_ATT).isChecked)

        // The carriers' coverage layers exclude each other: Verizon on turns AT&T off.
        row(LayerType.CELL_SERVICE_VERIZON).let { it.layerToggleClickHandler(it.title, it.isChecked, LAYER_LIST) }
        // takeIf { !it } gives a non-null false only once the key is present and false, so a
        // missing key keeps the wait going.
        waitFor { repository.availableMapLayers()[LayerType.CELL_SERVICE_ATT.name]?.takeIf { !it } }
        assertEquals(true, repository.availableMapLayers()[LayerType.CELL_SERVICE_VERIZON.name])
        // Comparing one list checks both rows in a single assertion, for example [false, true]
        // once the second carrier has replaced the first.
        assertEquals(listOf(false, true), listOf(row(LayerType.CELL_SERVICE_ATT).isChecked, row(LayerType.CELL_SERVICE_VERIZON).isChecked))
    }

    /**
     * LAYER_LIST is the toggled-from value passed to each layerToggleClickHandler call.
     */
    private companion object {
        val LAYER_LIST = com.galrotra.galrotra.marketing.MarketingEvent.LayerToggled.ToggledFrom.LAYER_LIST
    }
}
