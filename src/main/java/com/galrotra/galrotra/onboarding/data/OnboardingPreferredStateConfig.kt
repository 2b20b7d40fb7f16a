/*
 * Carries the title, subtitle, disclaimer, image and list of supported states for the onboarding
 * preferred-state screen.
 */
package com.galrotra.galrotra.onboarding.data

import com.galrotra.galrotra.utils.State

data class OnboardingPreferredStateConfig(
    val title: String?,
    val subtitle: String?,
    val disclaimer: String?,
    val supportedStatesImage: String,
    val supportedStates: List<State>
) {
    companion object {
        /**
         * Fixed fallback instance with no title, subtitle or disclaimer, a hard-coded image URL
         * and exactly nine states.
         */
        val DEFAULT_IF_NETWORK_ERROR = OnboardingPreferredStateConfig(
            title = null,
            subtitle = null,
            disclaimer = null,
            supportedStatesImage = "https://photos.example/image/upload/v1762547946/growth/Fish/fish_supported_states_with_missouri_ghamjy.png",
            supportedStates = listOf(State.ND, State.SD, State.MN, State.IA, State.MO, State.WI, State.IL, State.IN, State.OH)
        )
    }
}
