/*
 * Shows the species sheet from the activity-scoped FiltersViewModel's state. SpeciesFilterActions
 * wraps that view model to take the sheet's choices, and Done pops the sheet off the parent
 * fragment manager.
 */
package com.galrotra.fish.ui.filters

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.galrotra.fish.ui.filters.composables.SpeciesFilterActions
import com.galrotra.fish.ui.filters.composables.SpeciesFilters
import com.galrotra.ui.compose.fragments.BaseComposeFragment
import com.galrotra.yellowstone.ui.theme.YellowstoneTheme
import com.galrotra.yellowstone.ui.theme.color.FishColors

/** The lake filter toolbar's species sheet: the species and lake quality filters the lake finder applies; Done closes it. */
class SpeciesLakeFiltersBottomSheetFragment : BaseComposeFragment() {
    /**
     * activityViewModels shares one instance with the activity and the other filter sheets, so a
     * change made here shows in all of them.
     */
    private val filtersViewModel: FiltersViewModel by activityViewModels()

    @Composable
    override fun FragmentContent() {
        // collectAsStateWithLifecycle stops collecting while the fragment is below STARTED.
        val state by filtersViewModel.state.collectAsStateWithLifecycle()
        YellowstoneTheme(colors = FishColors) {
            // popBackStack removes the top entry of the parent's back stack.
            SpeciesFilters(state, SpeciesFilterActions(filtersViewModel), onDoneClick = { parentFragmentManager.popBackStack() })
        }
    }
}
