/*
 * Connects three view models. CreateEditLineViewModel holds the line and the form state, and the
 * activity-scoped MapViewModel does the sketching on the map. ElevationProfileViewModel computes
 * elevation for the current points. Once the view exists, the map enters create or edit sketching
 * mode and sketched points flow into the line view model. Its points then flow into elevation
 * loading, and the resulting profile flows back to it. Saved lines are added to the map, exit
 * events go back, and destroying the view turns sketching off.
 */
package com.galrotra.galrotra.markups.line

import android.os.Bundle
import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.galrotra.galrotra.map.MapViewModel
import com.galrotra.galrotra.map.SketchingMode
import com.galrotra.galrotra.markups.MarkupEditForm
import com.galrotra.galrotra.markups.elevation.ElevationProfileViewModel
import com.galrotra.ui.compose.fragments.BaseComposeFragment
import com.usercreatedcontent.ui.core.utils.Theme
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/**
 * The line screen over the map ([CreateEditLineViewModel], its mode in the "mode" argument): the line is
 * sketched on the map, named and saved; its quick stats carry the elevation gain and loss of the
 * sketched points from [ElevationProfileViewModel].
 */
@AndroidEntryPoint(BaseComposeFragment::class)
class CreateEditLineFragment : Hilt_CreateEditLineFragment() {

    companion object {
        fun newInstance(mode: CreateEditLineMode) = CreateEditLineFragment().apply { arguments = bundleOf("mode" to mode) }
    }

    private val viewModel: CreateEditLineViewModel by viewModels()
    private val elevationProfileViewModel: ElevationProfileViewModel by viewModels()
    private val mapViewModel: MapViewModel by activityViewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val scope = viewLifecycleOwner.lifecycleScope
        scope.launch {
            // Edit mode waits for the first non-null line so that its color, style and weight seed
            // the sketch together with the current points.
            val mode = if (viewModel.isForCreate) SketchingMode.CreateLineSketchingMode() else viewModel.line.filterNotNull().first().let { line ->
                SketchingMode.EditLineSketchingMode(viewModel.linePoints.value, line.lineColor, line.style, line.weight)
            }
            mapViewModel.setSketchingMode(mode)
            // drop(1) skips the first value emitted after the mode is set, so that value is not
            // passed to setLinePoints. Only later sketching changes update the line.
            mapViewModel.sketchingPoints.drop(1).collect(viewModel::setLinePoints)
        }
        scope.launch { viewModel.linePoints.collect(elevationProfileViewModel::loadElevationProfile) }
        scope.launch { viewModel.lineSaved.collect { mapViewModel.addDisplayedMarkup(it) } }
        scope.launch { viewModel.exit.collect { requireActivity().onBackPressedDispatcher.onBackPressed() } }
        elevationProfileViewModel.elevationProfile.observe(viewLifecycleOwner) { viewModel.elevationProfile.value = it }
    }

    override fun onDestroyView() {
        // The map view model outlives this fragment, so sketching mode has to be reset here or it
        // would stay on after the screen closes.
        mapViewModel.setSketchingMode(SketchingMode.SketchingModeOff())
        super.onDestroyView()
    }

    @Composable
    override fun FragmentContent() {
        val line by viewModel.line.collectAsState()
        val stats by viewModel.lineStats.collectAsState()
        val saveEnabled by viewModel.saveEnabled.collectAsState()
        Theme {
            MarkupEditForm(
                loaded = line,
                name = line?.name.orEmpty(),
                notes = line?.notes.orEmpty(),
                stats = stats,
                saveEnabled = saveEnabled,
                onSave = viewModel::saveClicked,
                onDelete = line?.let { { viewModel.deleteClicked() } },
                onCancel = { requireActivity().onBackPressedDispatcher.onBackPressed() },
            )
        }
    }
}
