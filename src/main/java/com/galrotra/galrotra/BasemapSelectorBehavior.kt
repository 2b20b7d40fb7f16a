package com.galrotra.galrotra

import com.galrotra.galrotra.layers.simple.CombinedBasemapLayersFragment
import com.galrotra.galrotra.utils.handleVerticalSpecificBehaviorAsync

internal suspend fun MainActivity.handleBasemapSelectorBehavior() {
    // Each branch suspends while collecting the shared flow, reacting to every emission.
    handleVerticalSpecificBehaviorAsync(
        callbackMe = {
            basemapSelectionViewModel.presentCombinedBasemapLayersExperience.collect {
                mainActivityViewModel.requestCombinedBasemapLayersSelection()
            }
        },
        callbackOffroad = {
            basemapSelectionViewModel.presentCombinedBasemapLayersExperience.collect {
                // Offroad shows its fragment directly rather than requesting it through
                // mainActivityViewModel.
                showOffroadCombinedBasemapLayersFragment()
            }
        },
        callbackHunt = {
            basemapSelectionViewModel.presentCombinedBasemapLayersExperience.collect {
                mainActivityViewModel.requestCombinedBasemapLayersSelection()
            }
        },
        callbackArchery = {
            basemapSelectionViewModel.presentCombinedBasemapLayersExperience.collect {
                // Archery passes an explicit InitialConfig(false); Me and Hunt use the default.
                mainActivityViewModel.requestCombinedBasemapLayersSelection(CombinedBasemapLayersFragment.Companion.InitialConfig(false))
            }
        }
    )
}
