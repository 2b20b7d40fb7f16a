/*
 * Shows the user's trail cameras in Compose as up to three titled sections: in the field, not in
 * the field and archived. Each section is fed by its own TrailCamerasViewModel flow, and a single
 * message replaces the list when all three are empty. Tapping a row asks MainActivity to show that
 * camera's detail fragment with the LIST origin. Each time the view is created, it sets the bottom
 * navigation header and asks the view model to fetch the cameras again.
 */
package com.galrotra.hunt.trailcameras.read

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import com.galrotra.analyticsevents.external.AnalyticsEvent
import com.galrotra.galrotra.MainActivity
import com.galrotra.galrotra.R
import com.galrotra.hunt.trailcameras.TrailCameraParameters
import com.galrotra.galrotra.bottomnavigation.BottomNavigationHeaderButtonConfig
import com.galrotra.galrotra.bottomnavigation.BottomNavigationViewModel
import com.galrotra.hunt.trailcameras.TrailCamera
import com.galrotra.ui.utils.verticalColors
import com.galrotra.yellowstone.ui.theme.YellowstoneTheme
import dagger.hilt.android.AndroidEntryPoint

/**
 * The trail cameras tab (hunt): the user's cameras from TrailCamerasViewModel, in the field, not in the field and archived;
 * a camera opens its details over the map.
 */
@AndroidEntryPoint(Fragment::class)
class TrailCamerasFragment : Hilt_TrailCamerasFragment() {

    /**
     * Scoped to the activity, so the header config set here reaches the activity's bottom
     * navigation.
     */
    private val bottomNavigationViewModel: BottomNavigationViewModel by activityViewModels()
    private val viewModel: TrailCamerasViewModel by viewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                YellowstoneTheme(colors = verticalColors) {
                    // Each list starts empty until its flow delivers.
                    val inField by viewModel.inFieldTrailCameras.collectAsState(emptyList())
                    val notInField by viewModel.notInFieldTrailCameras.collectAsState(emptyList())
                    val archived by viewModel.archivedTrailCameras.collectAsState(emptyList())
                    // Because the lists start empty, the none message shows until the first lists
                    // arrive, and again whenever all three are empty.
                    if (inField.isEmpty() && notInField.isEmpty() && archived.isEmpty()) {
                        Text(stringResource(R.string.trail_cameras_none), Modifier.padding(16.dp))
                    } else {
                        LazyColumn {
                            section(R.string.trail_cameras_in_field, inField)
                            section(R.string.trail_cameras_not_in_field, notInField)
                            section(R.string.trail_cameras_archived, archived)
                        }
                    }
                }
            }
        }

    private fun androidx.compose.foundation.lazy.LazyListScope.section(title: Int, cameras: List<TrailCamera>) {
        // An empty group gets neither a header nor rows.
        if (cameras.isEmpty()) return
        item { Text(stringResource(title), Modifier.padding(horizontal = 16.dp, vertical = 8.dp)) }
        // All three sections share one LazyColumn, and Compose rejects a key used twice in one
        // list, so a camera id must not appear in two sections.
        items(cameras, key = { it.id }) { CameraRow(it) }
    }

    @Composable
    private fun CameraRow(camera: TrailCamera) {
        // clickable comes before padding, so the padded area is part of the tap target.
        Column(Modifier.fillMaxWidth().clickable { openDetails(camera) }.padding(horizontal = 16.dp, vertical = 8.dp)) {
            Text(camera.name.orEmpty())
            camera.currentPlacement?.name?.let { Text(it) }
        }
    }

    /**
     * Does nothing when the host activity is not a MainActivity.
     */
    private fun openDetails(camera: TrailCamera) {
        (activity as? MainActivity)?.showFragment(
            TrailCameraDetailFragment.newInstance(TrailCameraParameters.TrailCameraDetailParameters(camera.id), AnalyticsEvent.TrailCameraOrigin.LIST)
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bottomNavigationViewModel.setConfigs(BottomNavigationHeaderButtonConfig(getString(R.string.nav_trail_cameras)))
        // Runs on every view creation, including a return to the tab, so the cameras are fetched
        // again each time.
        viewModel.refetchAllTrailCameras()
    }

    companion object {
        fun newInstance() = TrailCamerasFragment()
    }
}
