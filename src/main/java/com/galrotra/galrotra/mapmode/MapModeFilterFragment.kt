/*
 * A ComposeView draws the screen from viewModel.state. Each tab, toggle, switch and slider release
 * turns into a view-model call, and the new state flows back to redraw. The only local UI state is
 * the range slider's thumbs during a drag. A back press goes to the view model first; only when it
 * declines does the screen close through close(). Upsell prompts arrive as a separate flow and
 * show as toasts while the view is started.
 */
package com.galrotra.galrotra.mapmode

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.selection.toggleable
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Checkbox
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.RangeSlider
import androidx.compose.material3.ScrollableTabRow
import androidx.compose.material3.Switch
import androidx.compose.material3.Tab
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.galrotra.analyticsevents.external.MapFilterToggle
import com.galrotra.galrotra.R
import com.galrotra.galrotra.mapmode.ui.MapModeDisplayItem
import com.galrotra.galrotra.mapmode.ui.MapModeRangeDisplay
import com.galrotra.galrotra.mapmode.ui.MapModeToggleGroupDisplay
import com.galrotra.galrotra.mapmode.ui.MapModeUpsellDisplay
import com.galrotra.galrotra.marketing.MarketingEvent
import com.galrotra.map.MapMode
import com.galrotra.yellowstone.ui.theme.YellowstoneTheme
import kotlinx.coroutines.launch

/**
 * The map-mode filter screen (over the map): the map modes as tabs and, for the selected one, its
 * filter groups and ranges, its activities and the layers they switch. Every change goes straight
 * to the map through [MapModeFilterViewModel] (the activity's, which deep links also drive);
 * "Done" or back closes the screen and saves the filters.
 */
class MapModeFilterFragment : Fragment() {
    /**
     * activityViewModels shares one instance with the activity, so the state outlives this
     * fragment and is already there when the screen reopens.
     */
    val viewModel: MapModeFilterViewModel by activityViewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            id = R.id.map_mode_filter_compose_view
            // Ties disposal of the composition to the view tree's lifecycle, which is the
            // fragment's view and not the fragment itself.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                YellowstoneTheme {
                    // With the initial value null, nothing is drawn until the view model emits its
                    // first state.
                    val state by viewModel.state.collectAsState(initial = null)
                    state?.let { MapModeFilterScreen(it) }
                }
            }
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs once per created view. It lives in the view's lifecycle scope and is cancelled if
        // the view is destroyed first.
        viewLifecycleOwner.lifecycleScope.launch { viewModel.refresh() }
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection pauses below STARTED and restarts afterwards, so no toast is raised while
            // the screen is stopped.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Map layers are a paid feature: a basic member's layer toggle is refused with the upsell's text.
                viewModel.showUpsellPrompt.collect { upsell ->
                    Toast.makeText(requireContext(), upsell.featureSet.getFormattedBodyText(requireContext()), Toast.LENGTH_LONG).show()
                }
            }
        }
        // Bound to viewLifecycleOwner, the callback is removed along with the view and cannot
        // outlive it.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // A true result means the view model handled back itself and the screen stays.
                // Otherwise back saves and leaves, just like Done.
                if (!viewModel.onBackPressed()) close()
            }
        })
    }

    /** Saves the filters and leaves the screen. */
    fun close() {
        // finish runs first. popBackStack is asynchronous, so the fragment leaves only when the
        // pending transaction is executed.
        viewModel.finish()
        parentFragmentManager.popBackStack()
    }

    @Composable
    private fun MapModeFilterScreen(state: MapModeUiState) {
        // Tabs follow the running vertical's order. In the third vertical branch, MTB is the
        // second tab instead of the third. A mode missing from that list would get -1 and sort
        // first.
        val modes = MapMode.entries.sortedBy { tabIndexForVertical(it) }
        Column(Modifier.fillMaxSize().background(MaterialTheme.colorScheme.background)) {
            // indexOf gives -1 for a null or unknown selectedTab. coerceAtLeast(0) keeps the tab
            // row's index valid and highlights the first tab.
            ScrollableTabRow(selectedTabIndex = modes.indexOf(state.selectedTab).coerceAtLeast(0)) {
                modes.forEach { mode ->
                    Tab(
                        selected = mode == state.selectedTab,
                        onClick = { viewModel.modeSelected(mode) },
                        text = { Text(stringResource(mode.labelRes())) },
                    )
                }
            }
            // weight(1f) gives the scrolling list the leftover height, which keeps the button row
            // at the bottom.
            Column(Modifier.weight(1f).fillMaxWidth().verticalScroll(rememberScrollState())) {
                // With no selected tab, the lookup finds nothing and orEmpty leaves the list
                // blank.
                state.modeFilterItems[state.selectedTab].orEmpty().forEach { item -> FilterItem(item) }
            }
            Row(Modifier.fillMaxWidth().padding(8.dp), horizontalArrangement = Arrangement.SpaceBetween) {
                // enableReset is set by withFilterValueChanges once the selected mode differs from
                // its defaults.
                TextButton(onClick = { viewModel.resetFilters() }, enabled = state.enableReset) {
                    Text(stringResource(R.string.map_mode_filter_reset))
                }
                TextButton(onClick = { close() }) { Text(stringResource(R.string.map_mode_filter_done)) }
            }
        }
    }

    @Composable
    private fun FilterItem(item: MapModeDisplayItem) {
        // An upsell item shows a fixed prompt. Groups and ranges each get their own composable.
        when (item) {
            is MapModeUpsellDisplay -> Text(
                stringResource(R.string.upsell_trailfilters_maplayers),
                Modifier.fillMaxWidth().padding(16.dp),
                color = MaterialTheme.colorScheme.primary,
            )
            is MapModeToggleGroupDisplay -> ToggleGroup(item)
            is MapModeRangeDisplay -> Range(item)
        }
    }

    @Composable
    private fun ToggleGroup(group: MapModeToggleGroupDisplay) {
        // A toggle can be changed only when its group is neither locked (basic member) nor
        // disabled (no activity on, as set by toggleFilterByActivityEnabled).
        val editable = !group.isUiLocked && group.enabled
        Column(Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp)) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text(
                    stringResource(group.title),
                    Modifier.weight(1f).clickable { viewModel.filterGroupExpandClicked(group.title) },
                    style = MaterialTheme.typography.titleMedium,
                )
                // Only the activity group gets the whole-group switch, and that switch is not
                // gated by editable.
                if (group.title == activityFiltersGroupID) {
                    Switch(checked = group.enabled, onCheckedChange = { viewModel.filterGroupSwitchToggled(group.title, it) })
                }
            }
            if (group.isExpanded) {
                group.toggles.forEach { toggle ->
                    Row(
                        Modifier.fillMaxWidth().toggleable(value = toggle.isSelected, enabled = editable, role = Role.Checkbox) {
                            viewModel.toggleFilterClicked(group.title, toggle.textId, it, MapFilterToggle.FilterOrigin.MODE_CARD.propertyName)
                        },
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        Checkbox(checked = toggle.isSelected, onCheckedChange = null, enabled = editable)
                        Text(stringResource(toggle.textId))
                    }
                }
            }
            // The layer section appears only for groups that carry layers. toActivityFilterGroup
            // gives the activity group every labelled layer.
            if (group.layers.isNotEmpty()) {
                Text(
                    stringResource(R.string.map_mode_filter_map_layers),
                    Modifier.fillMaxWidth().padding(vertical = 8.dp).clickable { viewModel.layerCollectionExpandClicked(group.title) },
                    style = MaterialTheme.typography.titleSmall,
                )
                if (group.isLayerGroupExpanded) {
                    group.layers.forEach { layer ->
                        Row(
                            Modifier.fillMaxWidth().toggleable(value = layer.isSelected, role = Role.Switch) {
                                viewModel.mapLayerToggleClicked(layer.textId, it, MarketingEvent.LayerToggled.ToggledFrom.LAYER_LIST)
                            },
                            verticalAlignment = Alignment.CenterVertically,
                        ) {
                            Text(stringResource(layer.textId), Modifier.weight(1f))
                            Switch(checked = layer.isSelected, onCheckedChange = null)
                        }
                    }
                }
            }
        }
    }

    /**
     * The value is remembered with range.range as its key, so a new range from the view model,
     * such as after a reset, replaces the thumbs' local value.
     */
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    private fun Range(range: MapModeRangeDisplay) {
        // The thumbs move freely; the filter changes once a drag ends.
        var value by remember(range.range) { mutableStateOf(range.range) }
        val unit = stringResource(range.unit.label())
        Column(Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp)) {
            Text(stringResource(range.title), style = MaterialTheme.typography.titleMedium)
            // toInt truncates, so a dragged value of 2.7 to 10.9 shows as 2 – 10.
            Text("${value.start.toInt()} – ${value.endInclusive.toInt()} $unit")
            // Only the released value is sent. withRangeChange then clamps both ends to valueRange
            // and puts them in order.
            RangeSlider(
                value = value,
                onValueChange = { value = it },
                valueRange = range.valueRange,
                enabled = !range.isUiLocked && range.enabled,
                onValueChangeFinished = {
                    viewModel.rangeValueChanged(range.title, value, MapFilterToggle.FilterOrigin.MODE_CARD)
                },
            )
        }
    }

    /**
     * As an exhaustive when expression, any new MapMode entry must get a label here before the
     * code compiles.
     */
    private fun MapMode.labelRes(): Int = when (this) {
        MapMode.DIRT -> R.string.map_mode_dirt
        MapMode.SNOW -> R.string.map_mode_snow
        MapMode.MTB -> R.string.map_mode_mtb
        MapMode.CLIMB -> R.string.map_mode_climb
    }

    companion object {
        /**
         * Takes no arguments: everything the screen shows comes from the shared view model.
         */
        fun newInstance() = MapModeFilterFragment()
    }
}
