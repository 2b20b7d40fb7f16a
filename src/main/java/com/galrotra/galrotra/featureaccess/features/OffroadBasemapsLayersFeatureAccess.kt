package com.galrotra.galrotra.featureaccess.features

import com.galrotra.core.coroutines.IODispatcher
import com.galrotra.data.featuregate.FeatureTreatmentRepository
import com.galrotra.featureAccess.domain.DefaultBooleanFeatureAccess
import com.galrotra.featureAccess.domain.LocalFeatureOverridesRepository
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher

/**
 * Boolean gate on "offroad_basemaps_layers" (offroad: basemaps and layers in one screen, where
 * recent imagery and layer links open); the "local_" key is the local override.
 */
public class OffroadBasemapsLayersFeatureAccess @Inject constructor(
    featureTreatmentRepository: FeatureTreatmentRepository,
    localOverridesRepository: LocalFeatureOverridesRepository,
    @IODispatcher ioDispatcher: CoroutineDispatcher,
) : DefaultBooleanFeatureAccess(
    featureTreatmentRepository,
    localOverridesRepository,
    ioDispatcher,
    "offroad_basemaps_layers",
    "local_offroad_basemaps_layers",
)
