/*
 * Holds the configurations of an onboarding footer's primary and secondary buttons, along with
 * display flags, and derives whether the footer has any content worth showing.
 */
package com.galrotra.galrotra.onboarding.data

import com.galrotra.galrotra.onboarding.usecase.PrimaryButtonConfig

data class OnboardingFooterWithButtonsState(
    val primaryButtonConfig: PrimaryButtonConfig,
    val secondaryButtonConfig: SecondaryButtonConfig,
    val shouldShowStripePurchase: Boolean = false,
    val showButtonBackground: Boolean = true,
    val waitingForNewPurchases: Boolean = false,
) {
    val displayFooterContent: Boolean
        get() {
            val primaryVisible = primaryButtonConfig.isVisible
            // True if any one source of content exists: a visible primary button, a non-blank
            // label on a LOWER secondary button, a non-blank primary explanation, any non-null
            // badge text (even empty), or the purchase flag; e.g. a hidden primary with only an
            // UPPER labelled secondary yields false.
            return (
                    primaryVisible ||
                            (secondaryButtonConfig.position == SecondaryButtonConfig.Companion.SecondaryButtonPosition.LOWER &&
                                    !secondaryButtonConfig.label.isNullOrBlank()) ||
                            !primaryButtonConfig.buttonExplanation.isNullOrBlank() ||
                            primaryButtonConfig.badgeText != null ||
                            shouldShowStripePurchase
                    )
        }
}
