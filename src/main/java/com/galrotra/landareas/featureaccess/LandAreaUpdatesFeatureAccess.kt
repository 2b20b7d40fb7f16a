/*
 * Ties a boolean feature gate for land area updates to one remote treatment name and one local
 * override key. The class has no body of its own, so all evaluation is left to
 * DefaultBooleanFeatureAccess, run on the given IO dispatcher.
 */
package com.galrotra.landareas.featureaccess

import com.galrotra.data.featuregate.FeatureTreatmentRepository
import com.galrotra.featureAccess.domain.DefaultBooleanFeatureAccess
import com.galrotra.featureAccess.domain.LocalFeatureOverridesRepository
import kotlinx.coroutines.CoroutineDispatcher

class LandAreaUpdatesFeatureAccess(
    featureTreatmentRepository: FeatureTreatmentRepository,
    localOverridesRepository: LocalFeatureOverridesRepository,
    ioDispatcher: CoroutineDispatcher
) : DefaultBooleanFeatureAccess(
        featureTreatmentRepository = featureTreatmentRepository,
        localOverridesRepository = localOverridesRepository,
        ioDispatcher = ioDispatcher,
        featureTreatmentName = "fox_hunt_area_updates",
        overrideKey = "local_fox_hunt_area_updates"
    ) {
    /**
     * The empty companion object holds nothing, but it gives a receiver for companion extension
     * members.
     */
    companion object
}
