package com.galrotra.galrotra.layers

import android.view.ViewGroup
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.state.ToggleableState
import com.galrotra.galrotra.MainActivity
import com.galrotra.galrotra.findText
import com.galrotra.galrotra.startSignedIn
import com.galrotra.galrotra.tap
import com.galrotra.galrotra.waitFor
import com.galrotra.hunt.basemaps.LmsBasemapSelectFragment
import com.galrotra.hunt.layers.LmsMapLayersFragment
import java.io.File
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The hunt map layers sheet (layer management service): opened over the map through its view model (as the hunt
 * layers button and the my-layers link do in phase 2), it lists the member's layers, collections and states; their
 * switches turn layers and states on in the service's layers, within the member's subscription. The basemap select
 * sheet likewise chooses the service's basemap and imagery.
 */
@RunWith(RobolectricTestRunner::class)
class LmsMapLayersSheetTest {
    // The member's layers as the service last served them (the app's cached copy: the service can't be reached here).
    // A premium member with Montana: Wyoming and the Moose Range layer are locked.
    private val userLayers = """{
        "subscription": {"level": "premium", "locations": [{"country_code": "US", "subdivision": "MT"}]},
        "tags": [
          {"tag_id": "root_layers", "type": "root", "active": true},
          {"tag_id": "wildlife", "type": "collection", "active": true, "metadata": {"type": "other", "label": "Wildlife"}},
          {"tag_id": "MT", "type": "collection", "active": false, "metadata": {"type": "state", "label": "Montana"}},
          {"tag_id": "WY", "type": "collection", "active": false, "metadata": {"type": "state", "label": "Wyoming"}}],
        "user_layers": [
          {"user_layer_id": "public-land", "name": "Public Land", "has_access": true, "layer_on": false, "tag_ids": ["root_layers"]},
          {"user_layer_id": "elk-range", "name": "Elk Range", "has_access": true, "layer_on": false, "tag_ids": ["wildlife"]},
          {"user_layer_id": "moose-range", "name": "Moose Range", "has_access": false, "layer_on": false, "tag_ids": ["wildlife"]},
          {"user_layer_id": "mt-units", "name": "Montana Hunting Units", "has_access": true, "layer_on": false, "tag_ids": ["MT"]},
          {"user_layer_id": "wy-units", "name": "Wyoming Hunting Units", "has_access": false, "layer_on": false, "tag_ids": ["WY"]}]}"""

    /** Waits for [get] with the sheet over the map laid out each round (the window draws no frames here). */
    @OptIn(ExperimentalComposeUiApi::class)
    private fun <T : Any> shown(activity: MainActivity, what: String, get: () -> T?): T = waitFor(what) {
        ((activity.overlayFragment?.view as? ViewGroup)?.getChildAt(0) as? ViewRootForTest)?.measureAndLayoutForTest()
        get()
    }

    /** Scrolls the sheet's layer list by [dy] pixels, as a swipe would (it shows only the rows that fit). */
    @OptIn(ExperimentalComposeUiApi::class)
    private fun scrollLayers(activity: MainActivity, dy: Float) {
        fun SemanticsNode.list(): SemanticsNode? =
            takeIf { config.getOrNull(SemanticsProperties.TestTag) == "NationStateLayerList" } ?: children.firstNotNullOfOrNull { it.list() }
        val list = shown(activity, "the layer list") {
            ((activity.overlayFragment?.view as? ViewGroup)?.getChildAt(0) as? ViewRootForTest)?.semanticsOwner?.rootSemanticsNode?.list()
        }
        list.config[SemanticsActions.ScrollBy].action!!.invoke(0f, dy)
    }

    /** The switch in the row reading [text]. */
    private fun switchBeside(activity: MainActivity, text: String): SemanticsNode {
        fun SemanticsNode.toggle(): SemanticsNode? =
            takeIf { SemanticsProperties.ToggleableState in config } ?: children.firstNotNullOfOrNull { it.toggle() }
        var node = shown(activity, text) { findText(activity, text) }
        while (true) node.toggle()?.let { return it } ?: run { node = node.parent!! }
    }

    private fun isOn(activity: MainActivity, text: String) =
        switchBeside(activity, text).config[SemanticsProperties.ToggleableState] == ToggleableState.On

    private fun layerOn(activity: MainActivity, id: String) =
        runBlocking { activity.lmsClient.lmsRepository.getUserLayerForLayerIdFlow(id).first()?.layerOn }

    @Test fun theSheetListsTheCollectionsAndItsSwitchesTurnLayersOn() {
        File(RuntimeEnvironment.getApplication().filesDir, "lms/user_layers.json").apply { parentFile!!.mkdirs() }.writeText(userLayers)
        val activity = startSignedIn()

        activity.lmsMapLayersViewModel.showMapLayersSheet(true)
        waitFor("the layers sheet") { activity.overlayFragment as? LmsMapLayersFragment }
        for (text in listOf("Public Land", "Wildlife", "Montana")) shown(activity, text) { findText(activity, text) }

        // A root layer's switch turns it on.
        switchBeside(activity, "Public Land").config[SemanticsActions.OnClick].action!!.invoke()
        waitFor("Public Land on") { layerOn(activity, "public-land")?.takeIf { it } }
        shown(activity, "Public Land's switch on") { isOn(activity, "Public Land").takeIf { it } }

        // A state the subscription covers turns on with its layers; one it doesn't cover stays off.
        switchBeside(activity, "Montana").config[SemanticsActions.OnClick].action!!.invoke()
        waitFor("Montana's units on") { layerOn(activity, "mt-units")?.takeIf { it } }
        scrollLayers(activity, 5_000f)
        switchBeside(activity, "Wyoming").config[SemanticsActions.OnClick].action!!.invoke()
        val activeTags = runBlocking { activity.lmsClient.lmsRepository.allActiveTagsFlow.first() }
        assertTrue("MT" in activeTags)
        assertFalse("WY" in activeTags)
        assertEquals(false, layerOn(activity, "wy-units"))

        // A collection opens on its layers: the layer the member has turns on, the locked one can't be switched.
        scrollLayers(activity, -5_000f)
        shown(activity, "Wildlife") { findText(activity, "Wildlife") }
        tap(activity, "Wildlife")
        shown(activity, "the collection's layers") { findText(activity, "Moose Range") }
        assertTrue(SemanticsProperties.Disabled in switchBeside(activity, "Moose Range").config)
        switchBeside(activity, "Elk Range").config[SemanticsActions.OnClick].action!!.invoke()
        waitFor("Elk Range on") { layerOn(activity, "elk-range")?.takeIf { it } }
        assertEquals(false, layerOn(activity, "moose-range"))

        // Back leaves the collection, then closes the sheet.
        tap(activity, "Back")
        shown(activity, "the collections") { findText(activity, "Public Land") }
        tap(activity, "Back")
        waitFor("the sheet closed") { (activity.overlayFragment !is LmsMapLayersFragment).takeIf { it } }
    }

    @Test fun theBasemapSheetChoosesTheServicesBasemapAndImagery() {
        File(RuntimeEnvironment.getApplication().filesDir, "lms/user_layers.json").apply { parentFile!!.mkdirs() }.writeText("""{
            "tags": [{"tag_id": "basemaps", "type": "basemap", "active": true}, {"tag_id": "basemap-toggles", "type": "basemap", "active": true}],
            "user_layers": [
              {"user_layer_id": "aerial", "name": "Satellite", "has_access": true, "layer_on": true, "tag_ids": ["basemaps"]},
              {"user_layer_id": "hybrid", "name": "Hybrid", "has_access": true, "layer_on": false, "tag_ids": ["basemaps"]},
              {"user_layer_id": "aerial-high-frequency", "name": "Recent Imagery", "has_access": true, "layer_on": false, "tag_ids": ["basemap-toggles"]},
              {"user_layer_id": "aerial-leaf-off", "name": "Leaf Off", "has_access": false, "layer_on": false, "tag_ids": ["basemap-toggles"]}]}""")
        val activity = startSignedIn()

        activity.lmsBasemapSelectViewModel.showBasemapSelectBottomSheet(true)
        waitFor("the basemap sheet") { activity.overlayFragment as? LmsBasemapSelectFragment }
        tap(activity, "Hybrid")
        waitFor("Hybrid on") { layerOn(activity, "hybrid")?.takeIf { it } }
        assertEquals(false, layerOn(activity, "aerial"))

        // Imagery the member has turns on; imagery offered as an upgrade can't be switched.
        assertTrue(SemanticsProperties.Disabled in switchBeside(activity, "Leaf Off").config)
        switchBeside(activity, "Recent Imagery").config[SemanticsActions.OnClick].action!!.invoke()
        waitFor("Recent Imagery on") { layerOn(activity, "aerial-high-frequency")?.takeIf { it } }

        tap(activity, "Back")
        waitFor("the sheet closed") { (activity.overlayFragment !is LmsBasemapSelectFragment).takeIf { it } }
    }
}
