/*
 * Shows the fish location request screen, passing it no arguments.
 */
package com.galrotra.galrotra.onboarding.compose

import androidx.compose.runtime.Composable

@Composable
fun OnboardingFishLocationRequestContent(
) {
    OnboardingFishLocationRequestScreen()
}
