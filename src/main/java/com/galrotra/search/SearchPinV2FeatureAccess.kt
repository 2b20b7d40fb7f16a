/*
 * Binds the shared boolean feature-access logic to one treatment name and one override key by
 * passing fixed strings to DefaultBooleanFeatureAccess. The repositories and dispatcher are only
 * forwarded, so evaluation, overrides and threading behave as that base class defines.
 */
package com.galrotra.search

import com.galrotra.data.featuregate.FeatureTreatmentRepository
import com.galrotra.featureAccess.domain.DefaultBooleanFeatureAccess
import com.galrotra.featureAccess.domain.LocalFeatureOverridesRepository
import kotlinx.coroutines.CoroutineDispatcher

/**
 * Boolean feature access for Search Pins v2, with a local override key.
 */
class SearchPinV2FeatureAccess(
    featureTreatmentRepository: FeatureTreatmentRepository,
    localOverridesRepository: LocalFeatureOverridesRepository,
    ioDispatcher: CoroutineDispatcher,
) : DefaultBooleanFeatureAccess(
    featureTreatmentRepository = featureTreatmentRepository,
    localOverridesRepository = localOverridesRepository,
    ioDispatcher = ioDispatcher,
    featureTreatmentName = "fox_search_pins_v2",
    overrideKey = "local_fox_search_pins_v2"
) {
    /**
     * The empty companion gives the class a named static scope that extension members can attach
     * to.
     */
    companion object
}
