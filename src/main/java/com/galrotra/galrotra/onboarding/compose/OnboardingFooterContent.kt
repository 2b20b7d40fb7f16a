/*
 * Shows the onboarding footer with a "Next" primary button, a lower "Skip" button and the
 * auto-subscribe price.
 */
package com.galrotra.galrotra.onboarding.compose

import androidx.compose.runtime.Composable
import com.galrotra.galrotra.onboarding.data.OnboardingFooterWithButtonsState
import com.galrotra.galrotra.onboarding.data.SecondaryButtonConfig
import com.galrotra.galrotra.onboarding.usecase.PrimaryButtonConfig

@Composable
fun OnboardingFooterContent() {
    // All three callbacks are empty lambdas, so retry, skip and restore taps do nothing here.
    OnboardingFooterUI(
        footerWithButtonsState = OnboardingFooterWithButtonsState(
            primaryButtonConfig = PrimaryButtonConfig(text = "Next"),
            tertiarySecondaryButton = SecondaryButtonConfig("Skip", SecondaryButtonConfig.Companion.SecondaryButtonPosition.LOWER),
            showAutoSubScribePrice = true
        ),
        onRetryClicked = {},
        onSkipClicked = {},
        onRestorePurchaseClick = {}
    )
}
