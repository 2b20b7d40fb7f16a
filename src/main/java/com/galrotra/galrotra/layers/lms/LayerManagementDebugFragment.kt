/*
 * Draws the layer management debug card in Compose inside a plain fragment view. Its state comes
 * from the activity-scoped LayerManagementViewModel, and the card redraws each time the view model
 * publishes new state. The back button and each switch launch a suspend call on the fragment's
 * lifecycle scope, and any change they cause shows up only through that published state.
 */
package com.galrotra.galrotra.layers.lms

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.unit.dp
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

/**
 * The layer management debug card: the user's layers grouped by tag, each with a switch that turns
 * it on or off through the layer management service. Back hides the card.
 */
class LayerManagementDebugFragment : Fragment() {

    /**
     * Shared with the host activity, so navigation and toggles act on the same state the activity
     * observes.
     */
    private val layerManagementViewModel: LayerManagementViewModel by activityViewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            // Keeps the composition while the view is detached and frees it when the fragment's
            // view lifecycle is destroyed.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                // Collects only while the lifecycle is at least started, so a stopped fragment
                // does not redraw.
                val state by layerManagementViewModel.showLayerManagementDebugCard.collectAsStateWithLifecycle()
                Column(modifier = Modifier.padding(16.dp)) {
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        // The fragment's scope, not the view's: a launched call is cancelled only
                        // when the fragment itself is destroyed.
                        TextButton(onClick = { lifecycleScope.launch { layerManagementViewModel.navigateBackToMainPage() } }) {
                            Text("<")
                        }
                        Text(state.labelText)
                    }
                    LazyColumn {
                        // Flattens the map into one lazy list, a header item per tag followed by
                        // its layers, in the map's iteration order.
                        state.userLayers.forEach { (tagId, layers) ->
                            item(key = "tag:$tagId") { Text(tagId, modifier = Modifier.padding(top = 12.dp)) }
                            // Keys join tag and layer id, so a layer listed under two tags still
                            // gets a distinct key; LazyColumn requires keys unique across the
                            // whole list.
                            items(layers, key = { "$tagId:${it.userLayerId}" }) { layer ->
                                Row(
                                    modifier = Modifier.fillMaxWidth(),
                                    verticalAlignment = Alignment.CenterVertically,
                                ) {
                                    Text(layer.name, modifier = Modifier.weight(1f))
                                    // The switch shows layerOn as given; flipping it only requests
                                    // the change, and it moves once the view model publishes a new
                                    // state. Layers without access show a disabled switch.
                                    Switch(
                                        checked = layer.layerOn,
                                        enabled = layer.hasAccess,
                                        onCheckedChange = { show ->
                                            lifecycleScope.launch { layerManagementViewModel.toggleLayer(layer.userLayerId, show) }
                                        },
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }

    /**
     * Takes no arguments; the card reads all its data from the shared view model.
     */
    companion object {
        fun newInstance() = LayerManagementDebugFragment()
    }
}
