/*
 * Boolean feature gate for the hunt_go_and_track_updates treatment, defined only by constructor
 * arguments forwarded to DefaultBooleanFeatureAccess, with no behaviour of its own.
 */
package com.galrotra.galrotra.featureaccess.features

import com.galrotra.data.featuregate.FeatureTreatmentRepository
import com.galrotra.featureAccess.domain.DefaultBooleanFeatureAccess
import com.galrotra.featureAccess.domain.LocalFeatureOverridesRepository
import kotlinx.coroutines.CoroutineDispatcher

/**
 * The local_ prefixed key names the override read from localOverridesRepository, kept in step with
 * the remote treatment key above it.
 */
public class HuntGoAndTrackFeatureAccess(
    featureTreatmentRepository: FeatureTreatmentRepository,
    localOverridesRepository: LocalFeatureOverridesRepository,
    ioDispatcher: CoroutineDispatcher,
) : DefaultBooleanFeatureAccess(
    featureTreatmentRepository,
    localOverridesRepository,
    ioDispatcher,
    "hunt_go_and_track_updates",
    "local_hunt_go_and_track_updates",
) {
    public companion object
}
