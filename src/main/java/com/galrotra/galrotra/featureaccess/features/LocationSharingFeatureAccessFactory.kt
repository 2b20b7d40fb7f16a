/*
 * Lets a caller choose the rollout type at runtime, while Hilt supplies the three shared
 * dependencies once through the constructor. Every create call builds a new
 * LocationSharingFeatureAccess, so two calls with the same type return two separate instances.
 */
package com.galrotra.galrotra.featureaccess.features

import com.galrotra.core.coroutines.IODispatcher
import com.galrotra.data.featuregate.FeatureTreatmentRepository
import com.galrotra.featureAccess.domain.LocalFeatureOverridesRepository
import com.galrotra.galrotra.featureaccess.features.LocationSharingFeatureAccess.Companion.LocationSharingFeatureAccessType
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher

/** Makes the gate of a location-sharing rollout. */
class LocationSharingFeatureAccessFactory @Inject constructor(
    private val featureTreatmentRepository: FeatureTreatmentRepository,
    private val localOverridesRepository: LocalFeatureOverridesRepository,
    @IODispatcher private val ioDispatcher: CoroutineDispatcher,
) {
    fun create(type: LocationSharingFeatureAccessType): LocationSharingFeatureAccess =
        LocationSharingFeatureAccess(featureTreatmentRepository, localOverridesRepository, ioDispatcher, type)
}
