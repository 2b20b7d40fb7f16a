/*
 * Declares a boolean feature gate that reuses DefaultBooleanFeatureAccess unchanged, passing it
 * the treatment repository, local overrides, IO dispatcher and two fixed keys, one for the remote
 * treatment and one for the local override.
 */
package com.galrotra.galrotra.offline.featureAccess

import com.galrotra.data.featuregate.FeatureTreatmentRepository
import com.galrotra.featureAccess.domain.DefaultBooleanFeatureAccess
import com.galrotra.featureAccess.domain.LocalFeatureOverridesRepository
import kotlinx.coroutines.CoroutineDispatcher

class UpdateRequiredMessagingFeatureAccess (
    featureTreatmentRepository: FeatureTreatmentRepository,
    localOverridesRepository: LocalFeatureOverridesRepository,
    ioDispatcher: CoroutineDispatcher
) : DefaultBooleanFeatureAccess(
    featureTreatmentRepository,
    localOverridesRepository,
    ioDispatcher,
    "fox_lms_hunt_offline_map_update_messaging",
    "local_fox_lms_hunt_offline_map_update_messaging"
) {
    companion object
}
