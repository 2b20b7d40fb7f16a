/*
 * Declares a boolean feature access for the "fox_ucc_sync_rollout" flag; all evaluation is
 * inherited from the base class, which also gets the local overrides repository and a matching
 * "local_" key.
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
class UccSyncRolloutFeatureAccess(
    featureTreatmentRepository: FeatureTreatmentRepository,
    localOverridesRepository: LocalFeatureOverridesRepository,
    ioDispatcher: CoroutineDispatcher,
) : DefaultBooleanFeatureAccess(
    featureTreatmentRepository,
    localOverridesRepository,
    ioDispatcher,
    "fox_ucc_sync_rollout",
    "local_fox_ucc_sync_rollout"
) {
    companion object
}
