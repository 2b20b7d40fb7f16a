package com.galrotra.galrotra.onboarding.data

/**
 * Marker interface with no members; implementers supply their own fields.
 */
interface OnboardingFeatureCardConfig
