/*
 * Hosts the basemap selection bottom sheet as Compose content inside a fragment and passes the
 * sheet's events to view models. Both view models are scoped to the hosting activity, so hiding
 * the sheet and switching 3D mode change state shared beyond this fragment. The fragment itself
 * acts as the sheet's listener.
 */
package com.galrotra.hunt.basemaps

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import com.galrotra.hunt.basemaps.ui.LmsBasemapSelectBottomSheet
import com.galrotra.hunt.basemaps.ui.LmsBasemapSelectBottomSheetListener
import com.galrotra.galrotra.map.MapViewModel
import com.galrotra.ui.utils.getVerticalColors
import com.galrotra.yellowstone.ui.theme.YellowstoneTheme
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(Fragment::class)
class LmsBasemapSelectFragment : Hilt_LmsBasemapSelectFragment(), LmsBasemapSelectBottomSheetListener {
    val viewModel: LmsBasemapSelectViewModel by activityViewModels()
    private val mapViewModel: MapViewModel by activityViewModels()

    companion object {
        fun newInstance(): LmsBasemapSelectFragment {
            return LmsBasemapSelectFragment()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = ComposeView(requireContext()).apply {
        // Disposes the composition when the view tree's lifecycle is destroyed, which ties it to
        // the fragment's view.
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        setContent {
            YellowstoneTheme(colors = getVerticalColors()) {
                LmsBasemapSelectBottomSheet(this@LmsBasemapSelectFragment)
            }
        }
    }

    override fun onBackPressed() {
        // A back press asks the shared view model to hide the sheet.
        viewModel.showBasemapSelectBottomSheet(false)
    }

    override fun onMapModeChange(is3D: Boolean) {
        mapViewModel.send3dEvent(is3D)
    }
}
