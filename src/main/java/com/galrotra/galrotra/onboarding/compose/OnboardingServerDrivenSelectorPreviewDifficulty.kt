/*
 * Renders the server-driven selector with fixed sample data: a trail-difficulty question offering
 * four options as multi-select tiles, with the easy option preselected. It builds the selection,
 * wraps it with a selected set and further settings in OnboardingServerDrivenSelectorState, and
 * hands that state to OnboardingServerDrivenSelectorUI.
 */
package com.galrotra.galrotra.onboarding.compose

import androidx.compose.runtime.Composable
import com.galrotra.supergraph.OnboardingResponseQuery
import com.galrotra.supergraph.type.MultiselectOption
import com.galrotra.supergraph.type.SelectionStyle

@Composable
fun OnboardingServerDrivenSelectorPreviewDifficulty() {
    // The preselected feature is a separate object built with the same values as the first option,
    // not the instance taken from the option list, and the set is created anew on every
    // composition.
    val selectedFeatures = mutableSetOf(
        OnboardingResponseQuery.Feature(
            "Feature",
            "easy",
            "Easy",
            null,
            null
        )
    )
    // Unlike the other sample screens in this package, the state gets an empty list where they
    // pass features mapped through toSelectorFeatures, and it gets a sixth argument, true.
    OnboardingServerDrivenSelectorUI(
        OnboardingServerDrivenSelectorState(
            OnboardingResponseQuery.OnOnboardingSelection(
                "What level of trail difficulty are you comfortable with?",
                null,
                false,
                "NEXT",
                false,
                "SKIP",
                MultiselectOption.MULTI,
                SelectionStyle.TILE,
                null,
                OnboardingResponseQuery.FeatureSet(
                    "FeatureSet",
                    listOf(
                        OnboardingResponseQuery.Feature(
                            "Feature",
                            "easy",
                            "Easy",
                            null,
                            null
                        ),
                        OnboardingResponseQuery.Feature(
                            "Feature",
                            "moderate",
                            "Moderate",
                            null,
                            null
                        ),
                        OnboardingResponseQuery.Feature(
                            "Feature",
                            "difficult",
                            "Difficult",
                            null,
                            null
                        ),
                        OnboardingResponseQuery.Feature(
                            "Feature",
                            "extreme",
                            "Extreme",
                            null,
                            null
                        )
                    )
                ),
                "or_difficulty_selector"
            ),
            emptyList(),
            selectedFeatures,
            true,
            3,
            true
        )
    )
}
