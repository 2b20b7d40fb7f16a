/*
 * Shows the customer review screen, passing it no arguments.
 */
package com.galrotra.galrotra.onboarding.compose

import androidx.compose.runtime.Composable

@Composable
fun OnboardingCustomerReviewContent(
) {
    OnboardingCustomerReviewUI()
}
