/*
 * Wraps a flow of layer lists so that each emission comes out as an OnboardingPreferredStateConfig
 * built with the same preferred-state data.
 */
package com.galrotra.galrotra.onboarding.viewmodels

import com.galrotra.galrotra.onboarding.data.OnboardingPreferredStateConfig
import com.galrotra.supergraph.OnboardingResponseQuery

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class OnboardingPreferredStateFlow(
    private val upstream: Flow<List<Layer?>>,
    private val state: OnboardingResponseQuery.OnFishPreferredState
) : Flow<OnboardingPreferredStateConfig> {
    override suspend fun collect(collector: FlowCollector<OnboardingPreferredStateConfig>) {
        // The flow is cold: each collect call collects upstream again, wrapping the caller's
        // collector in a new OnboardingPreferredStateCollector.
        upstream.collect(
            collector = OnboardingPreferredStateCollector(
                collector,
                state
            )
        )
    }
}
