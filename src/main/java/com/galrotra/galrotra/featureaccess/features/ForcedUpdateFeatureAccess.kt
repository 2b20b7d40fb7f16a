/*
 * Boolean feature gate for the gd_android_forced_update treatment; it adds no logic and only hands
 * its repositories, dispatcher and two fixed keys to DefaultBooleanFeatureAccess.
 */
package com.galrotra.galrotra.featureaccess.features

import com.galrotra.data.featuregate.FeatureTreatmentRepository
import com.galrotra.featureAccess.domain.DefaultBooleanFeatureAccess
import com.galrotra.featureAccess.domain.LocalFeatureOverridesRepository
import kotlinx.coroutines.CoroutineDispatcher

/**
 * The second key is the first with a local_ prefix, which pairs the remote treatment with its
 * entry in the local overrides repository.
 */
public class ForcedUpdateFeatureAccess(
    featureTreatmentRepository: FeatureTreatmentRepository,
    localOverridesRepository: LocalFeatureOverridesRepository,
    ioDispatcher: CoroutineDispatcher,
) : DefaultBooleanFeatureAccess(
    featureTreatmentRepository,
    localOverridesRepository,
    ioDispatcher,
    "gd_android_forced_update",
    "local_gd_android_forced_update",
) {
    public companion object
}
