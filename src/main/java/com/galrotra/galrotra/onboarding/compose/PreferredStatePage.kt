package com.galrotra.galrotra.onboarding.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import com.galrotra.galrotra.onboarding.data.OnboardingPreferredStateConfig
import com.galrotra.galrotra.utils.State

class PreferredStatePage(
    private val preferredStatesState: OnboardingPreferredStateConfig,
    private val onPreferredStateSelected: (State?) -> Unit
) :
    @Composable
    Function2<Composer, Int, Unit> {
    @Composable
    override fun invoke(composer: Composer, i: Int) {
        // The callback accepts a null State and is passed to the screen unchanged, so handlers
        // must cope with null.
        OnboardingPreferredStateScreen(
            preferredStatesState = preferredStatesState,
            onStateSelected = onPreferredStateSelected
        )
    }
}
