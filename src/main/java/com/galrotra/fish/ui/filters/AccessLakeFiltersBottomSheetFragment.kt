/*
 * Hosts the access filter sheet in a fragment. It reads filter state from an activity-scoped view
 * model and sends boat launch toggles back to it.
 */
package com.galrotra.fish.ui.filters

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.galrotra.fish.ui.filters.composables.AccessLakeFilters
import com.galrotra.ui.compose.fragments.BaseComposeFragment
import com.galrotra.yellowstone.ui.theme.YellowstoneTheme
import com.galrotra.yellowstone.ui.theme.color.FishColors

/** The lake filter toolbar's access sheet: the boat launch filters the lake finder applies; Done closes it. */
class AccessLakeFiltersBottomSheetFragment : BaseComposeFragment() {
    /**
     * The view model is scoped to the activity, so this sheet shares filter state with other
     * fragments of that activity that use FiltersViewModel.
     */
    private val filtersViewModel: FiltersViewModel by activityViewModels()

    @Composable
    override fun FragmentContent() {
        // The state is collected with the lifecycle, so updates stop while the fragment is below
        // the started state.
        val state by filtersViewModel.state.collectAsStateWithLifecycle()
        YellowstoneTheme(colors = FishColors) {
            // Toggles go to the view model as they happen; Done only pops the parent fragment
            // manager's back stack.
            AccessLakeFilters(
                carryInBoatLaunchSelected = state.isCarryInBoatLaunchSelected,
                trailerAccessibleBoatLaunchSelected = state.isTrailerAccessibleBoatLaunchSelected,
                toggleBoatLaunch = { filtersViewModel.onAction(FiltersViewModel.Action.ToggleBoatLaunch(it)) },
                onDoneClick = { parentFragmentManager.popBackStack() },
                lockedState = state.lockedState,
            )
        }
    }
}
