/*
 * Wraps the preferred-state onboarding screen in an object that acts as a composable lambda,
 * passing the screen's selection callback straight through.
 */
package com.galrotra.galrotra.onboarding.compose

import androidx.compose.runtime.Composable
import com.galrotra.galrotra.onboarding.data.OnboardingPreferredStateConfig
import com.galrotra.galrotra.utils.State

class PreferredStatePage(
    private val preferredStatesState: OnboardingPreferredStateConfig,
    private val onPreferredStateSelected: (State?) -> Unit
) :
    @Composable
    () -> Unit {
    @Composable
    override fun invoke() {
        // The selected State may be null, and onPreferredStateSelected receives it unchanged.
        OnboardingPreferredStateScreen(
            preferredStatesState = preferredStatesState,
            onStateSelected = onPreferredStateSelected
        )
    }
}
