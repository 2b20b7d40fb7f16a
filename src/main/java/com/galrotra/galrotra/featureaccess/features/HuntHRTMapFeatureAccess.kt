/*
 * Boolean feature gate for the hunt_mobile_hrt treatment; all behaviour comes from
 * DefaultBooleanFeatureAccess, which receives the repositories, dispatcher and keys below.
 */
package com.galrotra.galrotra.featureaccess.features

import com.galrotra.data.featuregate.FeatureTreatmentRepository
import com.galrotra.featureAccess.domain.DefaultBooleanFeatureAccess
import com.galrotra.featureAccess.domain.LocalFeatureOverridesRepository
import kotlinx.coroutines.CoroutineDispatcher

/**
 * The remote key and its local_ prefixed twin must stay paired so the override matches the
 * treatment it replaces.
 */
public class HuntHRTMapFeatureAccess(
    featureTreatmentRepository: FeatureTreatmentRepository,
    localOverridesRepository: LocalFeatureOverridesRepository,
    ioDispatcher: CoroutineDispatcher,
) : DefaultBooleanFeatureAccess(
    featureTreatmentRepository,
    localOverridesRepository,
    ioDispatcher,
    "hunt_mobile_hrt",
    "local_hunt_mobile_hrt",
) {
    public companion object
}
