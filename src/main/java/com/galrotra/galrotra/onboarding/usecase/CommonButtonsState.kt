/*
 * Combines the primary and secondary button configs and the waiting-for-new-purchases flag into
 * one OnboardingFooterWithButtonsState, passing each value through unchanged.
 */
package com.galrotra.galrotra.onboarding.usecase

import com.galrotra.galrotra.onboarding.data.OnboardingFooterWithButtonsState
import com.galrotra.galrotra.onboarding.data.SecondaryButtonConfig

fun commonButtonsState(
    primaryConfig: PrimaryButtonConfig,
    secondaryConfig: SecondaryButtonConfig,
    waitingForNewPurchases: Boolean,
) = OnboardingFooterWithButtonsState(
    primaryButtonConfig = primaryConfig,
    secondaryButtonConfig = secondaryConfig,
    waitingForNewPurchases = waitingForNewPurchases,
)
