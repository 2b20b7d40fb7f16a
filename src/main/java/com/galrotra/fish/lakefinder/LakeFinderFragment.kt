/*
 * Hosts the lake finder Compose screen inside a fragment and shares activity-scoped view models
 * for lake finding, filters and bottom navigation with the activity and its other fragments. The
 * bottom sheet state is watched so the lake finder view model knows whether it is on screen. When
 * a lake is selected, the "search this area" prompt is hidden and the map is centred on the lake.
 * The hosting activity then opens the waterbody through Navigator, so the activity must implement
 * that interface.
 */
package com.galrotra.fish.lakefinder

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.compose.rememberNavController
import com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_EXPANDED
import com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_HALF_EXPANDED
import com.galrotra.fish.lakefinder.root.LakeFinderViewModel
import com.galrotra.fish.lakefinder.shared.OnLakeSelectedAction
import com.galrotra.fish.ui.filters.FiltersViewModel
import com.galrotra.galrotra.bottomnavigation.BottomNavigationHeaderButtonConfig
import com.galrotra.galrotra.bottomnavigation.BottomNavigationViewModel
import com.galrotra.ui.utils.verticalColors
import com.galrotra.yellowstone.ui.theme.ThemeRestriction
import com.galrotra.yellowstone.ui.theme.YellowstoneTheme
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(Fragment::class)
class LakeFinderFragment : Hilt_LakeFinderFragment() {

    companion object

    private val bottomNavigationViewModel: BottomNavigationViewModel by activityViewModels()

    val lakeFinderViewModel: LakeFinderViewModel by activityViewModels()
    val filtersViewModel: FiltersViewModel by activityViewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        bottomNavigationViewModel.setConfigs(BottomNavigationHeaderButtonConfig(""))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return ComposeView(requireContext()).apply {
            // Ties disposal of the composition to the fragment's view lifecycle, so it ends when
            // the view is destroyed rather than when the window detaches.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)

            observeBottomSheetState()

            setContent {
                // The nav controller is remembered across recompositions, and each new ComposeView
                // starts with a fresh one.
                val navController = rememberNavController()

                YellowstoneTheme(themeRestriction = ThemeRestriction.FORCE_DARK, colors = verticalColors) {
                    LakeFinderNavHost(
                        navController = navController,
                        viewModel = lakeFinderViewModel,
                        onLakeSelectedAction = OnLakeSelectedAction { lakeId, location, boundingBox ->
                            lakeFinderViewModel.onAction(LakeFinderViewModel.Action.DoNotShowSearchThisArea)
                            // Centring happens only when a bounding box is present; a location
                            // alone does not move the map.
                            boundingBox?.let { lakeFinderViewModel.onAction(LakeFinderViewModel.Action.CenterMapOnLake(it, location)) }

                            requireNavigator().openWaterbody(lakeId)
                        },
                        filtersViewModel = filtersViewModel
                    )
                }
            }
        }
    }

    fun observeBottomSheetState() {
        bottomNavigationViewModel.bottomSheetState.observe(viewLifecycleOwner) {
            // Any other state, such as collapsed, hidden, dragging or settling, reports the lake
            // finder as not visible.
            val isLakeFinderVisible = (it == STATE_EXPANDED) || (it == STATE_HALF_EXPANDED)
            lakeFinderViewModel.setLakeFinderIsVisible(isLakeFinderVisible)
        }
    }

    /**
     * Throws IllegalStateException when the activity does not implement Navigator.
     */
    fun requireNavigator(): Navigator {
        val activity = requireActivity()

        return (activity as? Navigator) ?: run {
            throw IllegalStateException("${requireActivity()::class.simpleName} must implement LakeFinderFragment.Navigator")
        }
    }

    /**
     * Implemented by the hosting activity to handle navigation to a waterbody by its id.
     */
    interface Navigator {
        fun openWaterbody(lakeId: String)
    }
}
