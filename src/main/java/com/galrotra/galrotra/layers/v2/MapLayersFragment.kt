/*
 * Hosts a Compose screen with a header row (title, and a close label that pops this fragment)
 * above either one layer's details or the sectioned layer list, picked from the view model's
 * current state. The fragment-scoped CombinedBasemapLayersViewModel supplies all screen state.
 * Once the view exists, the activity-scoped MainActivityViewModel and the view model's upsell
 * prompt stream are handed to collectLayerUpsells.
 */
package com.galrotra.galrotra.layers.v2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import com.galrotra.galrotra.MainActivityViewModel
import com.galrotra.galrotra.R
import com.galrotra.galrotra.layers.simple.ClickableLabel
import com.galrotra.galrotra.layers.simple.CombinedBasemapLayersViewModel
import com.galrotra.galrotra.layers.simple.LayerDetailsContent
import com.galrotra.galrotra.layers.simple.LayerSectionsContent
import com.galrotra.galrotra.layers.simple.collectLayerUpsells
import com.galrotra.galrotra.layers.simple.ui.combined.model.CombinedBasemapLayersPage
import com.galrotra.galrotra.marketing.MarketingEvent.LayerToggled.ToggledFrom
import com.galrotra.yellowstone.ui.theme.YellowstoneTheme
import dagger.hilt.android.AndroidEntryPoint

/**
 * The map layers screen over the map: the current map mode's layers by section, each switched on
 * or off here (a layer the member's subscription does not unlock asks for the upsell instead), and
 * a layer's details. Opened by the map's layers button and the my-layers deep link.
 */
@AndroidEntryPoint(Fragment::class)
class MapLayersFragment : Hilt_MapLayersFragment() {
    /**
     * Scoped to this fragment, so each new instance of the screen starts with its own page and
     * layer state.
     */
    val viewModel: CombinedBasemapLayersViewModel by viewModels()
    /**
     * Shared with the activity and its other fragments; here it is only passed to
     * collectLayerUpsells.
     */
    private val mainActivityViewModel: MainActivityViewModel by activityViewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            // A fixed id gives this view a key for saving and restoring its view state.
            id = R.id.map_layers_compose_view
            // Disposes the composition when the fragment's view lifecycle is destroyed. A fragment
            // kept on the back stack without its view therefore drops its composition too.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                YellowstoneTheme {
                    // Each new state recomposes the screen, and this one read decides both the
                    // page shown and the sections listed.
                    val state by viewModel.state.collectAsState()
                    // The scroll wraps the whole column, so the header scrolls away with the
                    // content.
                    Column(Modifier.fillMaxSize().background(MaterialTheme.colorScheme.background).verticalScroll(rememberScrollState())) {
                        Row(verticalAlignment = Alignment.CenterVertically) {
                            Text(stringResource(R.string.map_layers_title), Modifier.weight(1f).padding(16.dp), style = MaterialTheme.typography.titleLarge)
                            // Closing pops this fragment off the parent fragment manager's back
                            // stack.
                            ClickableLabel(R.string.combined_layers_close) { parentFragmentManager.popBackStack() }
                        }
                        val details = state.layerDetailsState
                        // Details show only when the page is LAYER_DETAILS and details state is
                        // non-null; a details page with null details falls back to the section
                        // list rather than an empty screen.
                        if (state.page == CombinedBasemapLayersPage.LAYER_DETAILS && details != null) {
                            LayerDetailsContent(details)
                        } else {
                            // Every toggle made from this list is tagged LAYER_LIST as its origin.
                            LayerSectionsContent(state, ToggledFrom.LAYER_LIST)
                        }
                    }
                }
            }
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs in onViewCreated, after onCreateView has returned the ComposeView.
        collectLayerUpsells(viewModel.showUpsellPrompt, mainActivityViewModel)
    }

    companion object {
        /**
         * Takes no arguments; everything shown comes from the view models.
         */
        fun newInstance() = MapLayersFragment()
    }
}
