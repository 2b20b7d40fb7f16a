package com.galrotra.galrotra.featureaccess.features

import com.galrotra.core.coroutines.IODispatcher
import com.galrotra.data.featuregate.FeatureTreatmentRepository
import com.galrotra.featureAccess.domain.DefaultBooleanFeatureAccess
import com.galrotra.featureAccess.domain.LocalFeatureOverridesRepository
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher

/**
 * Boolean gate on "offroad_trails" (the Discover card lists the rendered offroad trails first); the
 * "local_" key is the local override.
 */
public class OffroadTrailsFeatureAccess @Inject constructor(
    featureTreatmentRepository: FeatureTreatmentRepository,
    localOverridesRepository: LocalFeatureOverridesRepository,
    @IODispatcher ioDispatcher: CoroutineDispatcher,
) : DefaultBooleanFeatureAccess(
    featureTreatmentRepository,
    localOverridesRepository,
    ioDispatcher,
    "offroad_trails",
    "local_offroad_trails",
)
