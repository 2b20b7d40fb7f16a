package com.galrotra.galrotra.bottomnavigation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import com.galrotra.analyticsevents.external.AnalyticsEvent
import com.galrotra.galrotra.basemaps.ui.BasemapButton
import com.galrotra.galrotra.utils.handleVerticalSpecificBehavior

/**
 * Content of the basemap button shown in the bottom navigation.
 */
@Composable
fun BasemapComposeButtonContent(fragment: BottomNavigationFragment) {
    // Keyed on fragment, so the same lambda survives recompositions until the fragment
    // instance changes.
    val presentBasemapExperience = remember(fragment) {
        {
            // Uses the LMS basemap select bottom sheet when the phase 2 plugin is enabled
            if (fragment.lmsClient.isUsePhase2Plugin()) {
                fragment.lmsBasemapSelectViewModel.showBasemapSelectBottomSheet(show = true)
            } else {
                fragment.basemapSelectionViewModel.presentBasemapExperience()
            }
        }
    }
    // Rebuilt only when fragment or presentBasemapExperience changes, so BasemapButton
    // keeps a stable click handler.
    val onBasemapClick = remember(fragment, presentBasemapExperience) {
        {
            // Only the land/SW (hunt) action checks the subscription. Basic subscribers get an
            // upsell and a gated-feature event instead of the picker. A null subscription
            // opens the picker, as in the other verticals.
            handleVerticalSpecificBehavior(
                {
                    val subscription = fragment.bottomNavigationViewModel.subscriptionState.value
                    if (subscription?.isBasic() == true) {
                        fragment.interactionListener.clickedUpgradeUpsell("", false)
                        fragment.send(AnalyticsEvent.GatedFeatureClickedEvent(feature = "BASEMAPS", screenName = "PYP"))
                    } else {
                        presentBasemapExperience()
                    }
                },
                presentBasemapExperience,
                presentBasemapExperience,
                presentBasemapExperience,
            )
        }
    }
    BasemapButton(
        onClick = onBasemapClick,
        buttonState = fragment.basemapButtonViewModel.getBasemapButtonState().collectAsState().value,
        enabled = true,
    )
}
