package com.galrotra.galrotra.onboarding.data

/**
 * A feature card's config; implementers supply their texts, and each its [icon].
 */
interface OnboardingFeatureCardConfig {
    val icon: Int
}
