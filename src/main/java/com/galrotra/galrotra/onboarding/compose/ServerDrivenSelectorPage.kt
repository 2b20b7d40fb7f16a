/*
 * Wraps the server-driven selector onboarding screen in an object that acts as a composable
 * lambda, forwarding feature selections to an optional callback.
 */
package com.galrotra.galrotra.onboarding.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.galrotra.supergraph.OnboardingResponseQuery

class ServerDrivenSelectorPage(
    private val pageServerDrivenState: OnboardingServerDrivenSelectorState,
    private val onFeatureSelected: ((OnboardingResponseQuery.Feature) -> Unit)?
) :
    @Composable
    () -> Unit {
    @Composable
    override fun invoke() {
        // remember, keyed on onFeatureSelected, keeps one non-null wrapper across recompositions
        // until the callback changes, and when the callback is null, selections do nothing.
        OnboardingServerDrivenSelectorUI(
            pageData = pageServerDrivenState,
            onFeatureSelected = remember(onFeatureSelected) {
                { feature: OnboardingResponseQuery.Feature -> onFeatureSelected?.invoke(feature) }
            }
        )
    }
}
