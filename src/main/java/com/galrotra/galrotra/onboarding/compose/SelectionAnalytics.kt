package com.galrotra.galrotra.onboarding.compose

import com.galrotra.supergraph.OnboardingResponseQuery

/**
 * What the user chose on one server-driven selector page, reported when onboarding completes.
 */
data class SelectionAnalytics(
    val analyticsId: String,
    val selectedFeatures: List<OnboardingResponseQuery.Feature>,
)
