/*
 * Boolean feature gate for the hunt_sidekick treatment, built purely by forwarding repositories,
 * an IO dispatcher and two keys to DefaultBooleanFeatureAccess.
 */
package com.galrotra.galrotra.featureaccess.features

import com.galrotra.data.featuregate.FeatureTreatmentRepository
import com.galrotra.featureAccess.domain.DefaultBooleanFeatureAccess
import com.galrotra.featureAccess.domain.LocalFeatureOverridesRepository
import kotlinx.coroutines.CoroutineDispatcher

/**
 * The local_hunt_sidekick key selects the local override entry, and it mirrors the remote
 * hunt_sidekick treatment key with a local_ prefix.
 */
public class HuntSidekickFeatureAccess(
    featureTreatmentRepository: FeatureTreatmentRepository,
    localOverridesRepository: LocalFeatureOverridesRepository,
    ioDispatcher: CoroutineDispatcher,
) : DefaultBooleanFeatureAccess(
    featureTreatmentRepository,
    localOverridesRepository,
    ioDispatcher,
    "hunt_sidekick",
    "local_hunt_sidekick",
) {
    public companion object
}
