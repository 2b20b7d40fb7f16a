/*
 * Maps each lake filter screen value from a flow to its bottom sheet fragment and slides that
 * sheet in on the activity.
 */
package com.galrotra.galrotra

import com.galrotra.fish.ui.filters.AccessLakeFiltersBottomSheetFragment
import com.galrotra.fish.ui.filters.AllLakeFiltersBottomSheetFragment
import com.galrotra.fish.ui.filters.LakeFilterScreens
import com.galrotra.fish.ui.filters.SpeciesLakeFiltersBottomSheetFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

class LakeFilterScreenCollector(
    private val scope: CoroutineScope,
    private val activity: MainActivity
) : FlowCollector<LakeFilterScreens> {
    override suspend fun emit(filter: LakeFilterScreens) {

        // Each emission builds a fresh fragment without checking whether one is already shown, so
        // a repeated value slides in another copy of the sheet.
        when (filter) {
            LakeFilterScreens.All ->
                activity.showFragmentSlide(AllLakeFiltersBottomSheetFragment())

            LakeFilterScreens.Species ->
                activity.showFragmentSlide(SpeciesLakeFiltersBottomSheetFragment())

            LakeFilterScreens.Access ->
                activity.showFragmentSlide(AccessLakeFiltersBottomSheetFragment())
        }
    }
}
