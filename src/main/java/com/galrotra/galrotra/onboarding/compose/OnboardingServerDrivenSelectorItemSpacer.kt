/*
 * Lets a lazy list item show the shared onboarding page spacer by calling OnboardingPageSpacer.
 */
package com.galrotra.galrotra.onboarding.compose

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

@Composable
fun LazyItemScope.OnboardingServerDrivenSelectorItemSpacer() {
    OnboardingPageSpacer()
}
