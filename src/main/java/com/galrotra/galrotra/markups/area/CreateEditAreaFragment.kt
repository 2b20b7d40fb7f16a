/*
 * Hosts the area editor over the map. On view creation it waits until it knows whether the area is
 * new or existing, sets the matching sketching mode on the activity-wide MapViewModel, then feeds
 * every later sketched point list into CreateEditAreaViewModel. Saved areas are added to the map's
 * displayed markups, exit events go back, and destroying the view turns sketching off. The Compose
 * content puts a horizontal line-weight picker above the shared MarkupEditForm.
 */
package com.galrotra.galrotra.markups.area

import android.os.Bundle
import android.view.View
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.galrotra.galrotra.map.MapViewModel
import com.galrotra.galrotra.map.SketchingMode
import com.galrotra.galrotra.markups.LineTypeItemAdapterV2
import com.galrotra.galrotra.markups.LineTypeListItem
import com.galrotra.galrotra.markups.MarkupEditForm
import com.galrotra.ui.compose.fragments.BaseComposeFragment
import com.usercreatedcontent.ui.core.utils.Theme
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/**
 * The area screen over the map ([CreateEditAreaViewModel], its mode in the "mode" argument): sketched on the map, its
 * line weight picked, named and saved.
 */
@AndroidEntryPoint(BaseComposeFragment::class)
class CreateEditAreaFragment : Hilt_CreateEditAreaFragment() {

    companion object {
        /** The screen for [mode]'s area; a new one with no mode. */
        fun newInstance(mode: CreateEditAreaMode?) = CreateEditAreaFragment().apply { arguments = bundleOf("mode" to mode) }
    }

    private val viewModel: CreateEditAreaViewModel by viewModels()
    /**
     * Scoped to the activity, so the sketching mode and points set here are those of the map owned
     * by that activity.
     */
    private val mapViewModel: MapViewModel by activityViewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val scope = viewLifecycleOwner.lifecycleScope
        scope.launch {
            // Edit mode waits for the first non-null area so the map starts with its colors, style
            // and weight, and takes the area points held at that moment.
            val mode = if (viewModel.isForCreate.value) SketchingMode.CreateAreaSketchingMode() else viewModel.area.filterNotNull().first().let { area ->
                SketchingMode.EditAreaSketchingMode(viewModel.areaPoints.value, area.lineColor, area.fillColor, area.style, area.weight)
            }
            mapViewModel.setSketchingMode(mode)
            // The first emitted value is skipped and every later one replaces the view model's
            // area points; this collect runs for as long as the view's lifecycle scope.
            mapViewModel.sketchingPoints.drop(1).collect(viewModel::setAreaPoints)
        }
        // Each saved area is added to the markups the map displays.
        scope.launch { viewModel.areaSaved.collect { mapViewModel.addDisplayedMarkup(it) } }
        // Exit leaves the screen the same way the cancel button does.
        scope.launch { viewModel.exit.collect { requireActivity().onBackPressedDispatcher.onBackPressed() } }
    }

    override fun onDestroyView() {
        // Sketching is turned off on the shared map view model before the view goes, so the map
        // does not stay in this screen's mode.
        mapViewModel.setSketchingMode(SketchingMode.SketchingModeOff())
        super.onDestroyView()
    }

    @Composable
    override fun FragmentContent() {
        // Null until an area is loaded; it is the key the form's text state is remembered under.
        val area by viewModel.area.collectAsState()
        val saveEnabled by viewModel.saveEnabled.collectAsState()
        val stats by viewModel.quickStats.collectAsState(emptyList())
        val lineWeights by viewModel.lineWeightItems.collectAsState(emptyList())
        Theme {
            Column {
                // The area's line weights to pick from, the chosen one selected.
                AndroidView(
                    factory = { context ->
                        RecyclerView(context).apply {
                            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
                            // The adapter is created once; clicks go to weightClicked or
                            // styleClicked by item type.
                            adapter = LineTypeItemAdapterV2 { item ->
                                when (item) {
                                    is LineTypeListItem.LineWeight -> viewModel.weightClicked(item.lineWeight)
                                    is LineTypeListItem.LineStyle -> viewModel.styleClicked(item.lineStyle)
                                }
                            }
                        }
                    },
                    update = { (it.adapter as LineTypeItemAdapterV2).submitList(lineWeights) },
                )
                MarkupEditForm(
                    loaded = area,
                    name = area?.name.orEmpty(),
                    notes = area?.notes.orEmpty(),
                    stats = stats,
                    saveEnabled = saveEnabled,
                    onSave = viewModel::saveClicked,
                    onDelete = area?.let { { viewModel.deleteClicked() } },
                    onCancel = { requireActivity().onBackPressedDispatcher.onBackPressed() },
                )
            }
        }
    }
}
