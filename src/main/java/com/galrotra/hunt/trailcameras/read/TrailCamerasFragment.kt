package com.galrotra.hunt.trailcameras.read

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import com.galrotra.galrotra.R
import com.galrotra.galrotra.bottomnavigation.BottomNavigationHeaderButtonConfig
import com.galrotra.galrotra.bottomnavigation.BottomNavigationViewModel
import com.galrotra.ui.utils.verticalColors
import com.galrotra.yellowstone.ui.theme.YellowstoneTheme
import dagger.hilt.android.AndroidEntryPoint

/**
 * The trail cameras tab (hunt). The trail camera list has no repository in this build yet
 * (TrailCamerasRepository is not written), so the tab shows its title and that no cameras are listed.
 */
@AndroidEntryPoint(Fragment::class)
class TrailCamerasFragment : Hilt_TrailCamerasFragment() {

    private val bottomNavigationViewModel: BottomNavigationViewModel by activityViewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                YellowstoneTheme(colors = verticalColors) {
                    Text(stringResource(R.string.trail_cameras_none), Modifier.padding(16.dp))
                }
            }
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bottomNavigationViewModel.setConfigs(BottomNavigationHeaderButtonConfig(getString(R.string.nav_trail_cameras)))
    }

    companion object {
        fun newInstance() = TrailCamerasFragment()
    }
}
