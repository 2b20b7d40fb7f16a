/*
 * Drives the combined basemap and layers sheet and BasemapImageryViewModel inside a Robolectric
 * MainActivity. In the first test a basic member opens the sheet through the basemap view model
 * and taps aerial, the upsell's upgrade opens PurchaseActivity, and the basemap stays topo. In the
 * second, imagery view models are built over the activity's repositories, an in-memory DAO and a
 * proxy viewer per subscription level. It checks which imagery each level may choose and what is
 * saved for the map mode.
 */
package com.galrotra.galrotra.basemaps

import com.galrotra.data.purchase.domain.model.Subscription
import com.galrotra.data.purchase.impl.SubscriptionImpl
import com.galrotra.galrotra.MainActivity
import com.galrotra.galrotra.R
import com.galrotra.galrotra.account.ViewerRepository
import com.galrotra.galrotra.basemaps.v2.FeatureUpSellFragment
import com.galrotra.galrotra.basemaps.v2.dao.BasemapPreferencesDao
import com.galrotra.galrotra.basemaps.v2.dao.model.BasemapImageryPreference
import com.galrotra.galrotra.basemaps.v2.imagery.BasemapImageryViewModel
import com.galrotra.galrotra.findText
import com.galrotra.galrotra.goOnline
import com.galrotra.galrotra.layers.simple.CombinedBasemapLayersFragment
import com.galrotra.galrotra.purchase.ui.PurchaseActivity
import com.galrotra.galrotra.tap
import com.galrotra.galrotra.utils.constants.BasemapImageryType
import com.galrotra.galrotra.waitFor
import com.galrotra.map.BasemapInfo
import com.galrotra.map.MapMode
import java.lang.reflect.Proxy
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flowOf
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The combined basemap and layers sheet: basemaps and imagery within the member's subscription. */
@RunWith(RobolectricTestRunner::class)
class CombinedBasemapLayersTest {
    private fun startMain(): MainActivity {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // waitFor polls until the map mode filter config is non-null, so each test starts with it
        // already loaded.
        waitFor { activity.richContentRepository.mapModeFilterConfig.value }
        return activity
    }

    @Test fun basicMemberKeepsTopoAndGetsTheUpsellForAerial() {
        goOnline()
        val activity = startMain()

        // The map's basemap button opens the sheet.
        activity.basemapSelectionViewModel.presentBasemapExperience()
        // Both waits hold back the tap on the aerial label: the sheet fragment must be attached
        // and its dirt section title rendered first.
        waitFor { activity.supportFragmentManager.fragments.filterIsInstance<CombinedBasemapLayersFragment>().singleOrNull() }
        waitFor { findText(activity, activity.getString(R.string.combined_layers_dirt_section)) }
        tap(activity, activity.getString(R.string.basemap_name_aerial))

        // The upsell dialog's upgrade opens the purchase screen.
        val upsell = waitFor { activity.supportFragmentManager.fragments.filterIsInstance<FeatureUpSellFragment>().singleOrNull()?.viewBinding }
        upsell.upsellUpgradeButton.performClick()
        // nextStartedActivity stays null until the click's intent is recorded, so it is polled.
        // The check compares the started component's class name.
        assertEquals(PurchaseActivity::class.java.name, waitFor { shadowOf(activity).nextStartedActivity }.component!!.className)
        // The refused aerial pick leaves the repository's current basemap at topo even after the
        // purchase screen opens.
        assertEquals(BasemapInfo.TOPO, activity.basemapRepository.getCurrentBasemapInfo())
    }

    /** Keeps the imagery saved per map mode. */
    private class Dao : BasemapPreferencesDao {
        /**
         * Last preference saved per map mode. `+=` swaps in a new map holding the pair, so a later
         * save for the same mode replaces the earlier one.
         */
        val saved = MutableStateFlow(mapOf<MapMode, BasemapImageryPreference>())
        override suspend fun saveSelectedImagery(basemapImageryPreference: BasemapImageryPreference, mapMode: MapMode) {
            saved.value += mapMode to basemapImageryPreference
        }
        /**
         * Reads the map once, when called, and falls back to DEFAULT. The flow emits that single
         * value and does not follow later saves.
         */
        override fun fetchSelectedImagery(mapMode: MapMode): Flow<BasemapImageryPreference> =
            flowOf(saved.value[mapMode] ?: BasemapImageryPreference.DEFAULT)
        override suspend fun saveShowContourLinesOnAerial(enabled: Boolean) = Unit
        override val showContourLinesOnAerialFlow: Flow<Boolean> = flowOf(false)
        override suspend fun reset() = Unit
    }

    /**
     * Same proxy approach as in the basemap selection test, except that the subscription type is
     * wrapped in SubscriptionImpl here.
     */
    private fun viewer(level: Subscription.Type) = Proxy.newProxyInstance(ViewerRepository::class.java.classLoader, arrayOf(ViewerRepository::class.java)) { _, method, _ ->
        if (method.name == "getSubscription") SubscriptionImpl(level) else throw UnsupportedOperationException(method.name)
    } as ViewerRepository

    @Test fun recentImageryIsEliteAndSnowAerialIsKeptForTheMode() {
        val activity = startMain()
        val dao = Dao()
        fun imagery(type: Subscription.Type) = BasemapImageryViewModel(activity.basemapRepository, activity.richContentRepository, dao, viewer(type))

        val premium = imagery(Subscription.Type.MEMBERSHIP(Subscription.Level.PREMIUM))
        // Premium is refused recent imagery, so its layer stays hidden. Elite may select it, and
        // the layer then shows.
        assertFalse(premium.selectImageryType(BasemapImageryType.Recent()))
        assertFalse(premium.recentImageryLayerVisible.value)

        val elite = imagery(Subscription.Type.MEMBERSHIP(Subscription.Level.ELITE))
        assertTrue(elite.selectImageryType(BasemapImageryType.Recent()))
        assertTrue(elite.recentImageryLayerVisible.value)

        // Snow aerial is saved for the current map mode (DIRT) and replaces the recent imagery layer.
        assertTrue(elite.selectImageryType(BasemapImageryType.SnowAerial))
        // The save runs in a suspend call, so the test waits for the DIRT entry to appear before
        // comparing it.
        waitFor { dao.saved.value[MapMode.DIRT] }
        assertEquals(BasemapImageryPreference.WINTER_AERIAL, dao.saved.value[MapMode.DIRT])
        assertFalse(elite.recentImageryLayerVisible.value)
    }
}
