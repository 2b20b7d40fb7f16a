/*
 * Shows every lake filter in one fragment sheet. A lazy list of filter sections is built from the
 * activity-scoped FiltersViewModel's state, and a Done button is pinned below the list.
 */
package com.galrotra.fish.ui.filters

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.galrotra.fish.ui.filters.composables.AccessFiltersItem
import com.galrotra.fish.ui.filters.composables.AllFilterActions
import com.galrotra.fish.ui.filters.composables.AllLakeTitleItem
import com.galrotra.fish.ui.filters.composables.AmenitiesItem
import com.galrotra.fish.ui.filters.composables.DoneButton
import com.galrotra.fish.ui.filters.composables.LakeSizeItem
import com.galrotra.fish.ui.filters.composables.SpeciesFiltersItem
import com.galrotra.fish.ui.filters.composables.SurfaceTypeItem
import com.galrotra.ui.compose.fragments.BaseComposeFragment
import com.galrotra.yellowstone.ui.theme.YellowstoneTheme
import com.galrotra.yellowstone.ui.theme.color.FishColors

/**
 * The lake filter toolbar's sheet of all filters: the title (with the offer when locked), lake size, boat launch, ramp
 * surface and amenities (the older sheet's order), species; Done closes it.
 */
class AllLakeFiltersBottomSheetFragment : BaseComposeFragment() {
    /**
     * Activity-scoped like the access sheet's view model, so both sheets read and change one
     * filter state when hosted by the same activity.
     */
    private val filtersViewModel: FiltersViewModel by activityViewModels()

    @Composable
    override fun FragmentContent() {
        val state by filtersViewModel.state.collectAsStateWithLifecycle()
        // Created on every recomposition from the view model and handed to the items that change
        // filters.
        val actions = AllFilterActions(filtersViewModel)
        YellowstoneTheme(colors = FishColors) {
            Column(Modifier.fillMaxSize()) {
                // weight(1f) gives the list the height left over after the Done button, so the
                // button stays visible while the list scrolls.
                LazyColumn(Modifier.weight(1f)) {
                    // Each item is built from the state, plus the actions where it changes
                    // filters, and is then invoked with the lazy item scope as its argument.
                    item { AllLakeTitleItem(state)(this) }
                    item { LakeSizeItem(state, actions)(this) }
                    item { AccessFiltersItem(state, actions)(this) }
                    item { SurfaceTypeItem(state, actions)(this) }
                    item { AmenitiesItem(state, actions)(this) }
                    // SpeciesFiltersItem takes actions before state, the reverse of the other
                    // items.
                    item { SpeciesFiltersItem(actions, state)(this) }
                }
                // Done only pops the parent fragment manager's back stack; filter changes have
                // already gone to the view model.
                DoneButton({ parentFragmentManager.popBackStack() })
            }
        }
    }
}
