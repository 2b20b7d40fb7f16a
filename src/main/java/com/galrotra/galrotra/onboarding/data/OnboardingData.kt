/*
 * Holds a nullable, reassignable list of OnboardingResponseQuery onboarding pages.
 */
package com.galrotra.galrotra.onboarding.data

import com.galrotra.supergraph.OnboardingResponseQuery

data class OnboardingData(
    var pages: List<OnboardingResponseQuery.OnboardingPage>?,
)
