/*
 * Turns each list of layers from an upstream flow into an OnboardingPreferredStateConfig, pairing
 * it with the title, subtitle, disclaimer and background taken from one fixed preferred-state
 * query result, and passes it downstream.
 */
package com.galrotra.galrotra.onboarding.viewmodels

import com.galrotra.galrotra.onboarding.data.OnboardingPreferredStateConfig
import com.galrotra.supergraph.OnboardingResponseQuery

import kotlinx.coroutines.flow.FlowCollector

internal class OnboardingPreferredStateCollector(
    private val downstream: FlowCollector<OnboardingPreferredStateConfig>,
    private val state: OnboardingResponseQuery.OnFishPreferredState
) : FlowCollector<List<Layer?>> {
    override suspend fun emit(value: List<Layer?>) {
        // The background is an empty string if any link in the image chain is null or the asset
        // list is empty; only the first asset's url is used.
        val config = OnboardingPreferredStateConfig(
            preferredStateTitle = state.preferredStateTitle,
            preferredStateSubtitle = state.preferredStateSubtitle,
            disclaimer = state.disclaimer,
            background = state.imageSet?.onboardingImageSetFragment?.source?.onOnboardingUrlAssetSet?.assets?.firstOrNull()?.url.orEmpty(),
            layers = value,
        )
        downstream.emit(config)
    }
}
