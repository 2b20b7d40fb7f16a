package com.galrotra.galrotra.onboarding.fragments

import androidx.compose.runtime.Composable
import com.galrotra.galrotra.onboarding.compose.OnboardingPagerScreen

/**
 * Composable content of the onboarding fragment: the pager screen driven by the fragment's synchronizer.
 */
internal class OnboardingPagerContent(
    private val fragment: OnboardingParentFragment
) : @Composable () -> Unit {
    /**
     * As a composable function type, an instance can stand in for a composable lambda.
     */
    @Composable
    override fun invoke() {
        OnboardingPagerScreen(synchronizer = fragment.synchronizer)
    }
}
