/*
 * Connects the basemap selector's presentation flow to one of four responses, giving
 * handleVerticalSpecificBehaviorAsync one lambda per case; every lambda collects the same flow and
 * reacts to each emission.
 */
package com.galrotra.galrotra

import com.galrotra.galrotra.layers.simple.CombinedBasemapLayersFragment
import com.galrotra.galrotra.utils.handleVerticalSpecificBehaviorAsync

internal suspend fun MainActivity.handleBasemapSelectorBehavior() {
    handleVerticalSpecificBehaviorAsync(
        {
            basemapSelectionViewModel.presentCombinedBasemapLayersExperience.collect {
                mainActivityViewModel.requestCombinedBasemapLayersSelection()
            }
        },
        {
            basemapSelectionViewModel.presentCombinedBasemapLayersExperience.collect {
                // Unlike the other cases, this one shows the offroad fragment directly instead of
                // requesting a selection through the main view model.
                showOffroadCombinedBasemapLayersFragment()
            }
        },
        {
            basemapSelectionViewModel.presentCombinedBasemapLayersExperience.collect {
                mainActivityViewModel.requestCombinedBasemapLayersSelection()
            }
        },
        {
            basemapSelectionViewModel.presentCombinedBasemapLayersExperience.collect {
                // Passes InitialConfig(false), while the first and third cases pass no
                // configuration.
                mainActivityViewModel.requestCombinedBasemapLayersSelection(CombinedBasemapLayersFragment.Companion.InitialConfig(false))
            }
        }
    )
}
