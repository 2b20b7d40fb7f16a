package com.galrotra.galrotra.bottomnavigation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.remember
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import com.galrotra.analyticsevents.external.AnalyticsEvent
import com.galrotra.galrotra.basemaps.ui.BasemapButton
import com.galrotra.galrotra.utils.handleVerticalSpecificBehavior

/**
 * Content of the basemap button shown in the bottom navigation.
 */
class BottomNavigationFragmentBasemapButtonContent(
    val fragment: BottomNavigationFragment,
) : Function2<Composer, Int, Unit> {
    @Composable
    override fun invoke(composer: Composer, changed: Int) {
        // The group is skipped only when the low two bits of changed equal 0b10 and the composer
        // allows skipping. Otherwise the button is rebuilt.
        if ((changed and 0b11) != 0b10 || !composer.skipping) {
            if (isTraceInProgress()) {
                traceEventStart(
                    -200070203,
                    changed,
                    -1,
                    "com.galrotra.galrotra.bottomnavigation.BottomNavigationFragment.observeBasemapComposeButton.<anonymous>.<anonymous>.<anonymous> (BottomNavigationFragment.kt:987)",
                )
            }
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
                    // Only the land/SW action checks the subscription. Basic subscribers get an
                    // upsell and a gated-feature event instead of the picker. A null subscription
                    // opens the picker, as in the other verticals.
                    handleVerticalSpecificBehavior(
                        landOrSWAction = {
                            val subscription = fragment.bottomNavigationViewModel.subscriptionState.value
                            if (subscription?.isBasic() == true) {
                                fragment.interactionListener.clickedUpgradeUpsell("", false)
                                fragment.send(AnalyticsEvent.GatedFeatureClickedEvent(feature = "BASEMAPS", screenName = "PYP"))
                            } else {
                                presentBasemapExperience()
                            }
                        },
                        msAction = presentBasemapExperience,
                        fwAction = presentBasemapExperience,
                        gaAction = presentBasemapExperience,
                    )
                }
            }
            BasemapButton(
                onClick = onBasemapClick,
                buttonState = fragment.basemapButtonViewModel.getBasemapButtonState().collectAsState().value,
                enabled = true,
            )
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
    }
}
