/*
 * Declares a boolean feature access for the "gd_android_stripe_purchasing_enabled" flag; all
 * evaluation is inherited from the base class, which also receives the local overrides repository
 * and a matching key with a "local_" prefix.
 */
package com.galrotra.galrotra.featureaccess.features

import com.galrotra.data.featuregate.FeatureTreatmentRepository
import com.galrotra.featureAccess.domain.DefaultBooleanFeatureAccess
import com.galrotra.featureAccess.domain.LocalFeatureOverridesRepository
import kotlinx.coroutines.CoroutineDispatcher

/**
 * Both keys are passed by position, so the remote key must come before the local key to match the
 * base constructor.
 */
class StripePurchaseOnboardingFeatureAccess(
    featureTreatmentRepository: FeatureTreatmentRepository,
    localOverridesRepository: LocalFeatureOverridesRepository,
    ioDispatcher: CoroutineDispatcher,
) : DefaultBooleanFeatureAccess(
    featureTreatmentRepository,
    localOverridesRepository,
    ioDispatcher,
    "gd_android_stripe_purchasing_enabled",
    "local_gd_android_stripe_purchasing_enabled",
) {
    companion object
}
