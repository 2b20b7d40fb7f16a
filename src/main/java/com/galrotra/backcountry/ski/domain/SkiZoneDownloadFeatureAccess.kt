package com.galrotra.backcountry.ski.domain

import com.galrotra.core.coroutines.IODispatcher
import com.galrotra.featureAccess.domain.DefaultBooleanFeatureAccess
import com.galrotra.data.featuregate.FeatureTreatmentRepository
import com.galrotra.featureAccess.domain.LocalFeatureOverridesRepository
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher

/** Boolean gate on "ski_zone_download" (ski zones can be downloaded for offline use); the "local_" key is the local override. */
class SkiZoneDownloadFeatureAccess @Inject constructor(
    featureTreatmentRepository: FeatureTreatmentRepository,
    localOverridesRepository: LocalFeatureOverridesRepository,
    @IODispatcher ioDispatcher: CoroutineDispatcher,
) : DefaultBooleanFeatureAccess(
    featureTreatmentRepository,
    localOverridesRepository,
    ioDispatcher,
    "ski_zone_download",
    "local_ski_zone_download",
)
