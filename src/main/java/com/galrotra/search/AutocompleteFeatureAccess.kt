/*
 * Binds the shared boolean feature-access logic to one remote treatment key and one local override
 * key. The repositories and dispatcher are passed straight through to the base class.
 */
package com.galrotra.search

import com.galrotra.data.featuregate.FeatureTreatmentRepository
import com.galrotra.featureAccess.domain.DefaultBooleanFeatureAccess
import com.galrotra.featureAccess.domain.LocalFeatureOverridesRepository

import kotlinx.coroutines.CoroutineDispatcher

class AutocompleteFeatureAccess(
    featureTreatmentRepository: FeatureTreatmentRepository,
    localOverridesRepository: LocalFeatureOverridesRepository,
    ioDispatcher: CoroutineDispatcher
): DefaultBooleanFeatureAccess(
    featureTreatmentRepository,
    localOverridesRepository,
    ioDispatcher,
    "fox_ad_autocomplete",
    "local_fox_ad_autocomplete"
) {
    companion object
}
