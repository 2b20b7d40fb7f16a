package com.galrotra.galrotra.routing.routebuilder.domain

import com.galrotra.data.featuregate.FeatureTreatmentRepository
import com.galrotra.featureAccess.domain.DefaultBooleanFeatureAccess
import com.galrotra.featureAccess.domain.LocalFeatureOverridesRepository
import kotlinx.coroutines.CoroutineDispatcher

/**
 * Feature access for the offline route builder, backed by a remote gate
 * [MASTERY_OFFLINE_ROUTE_BUILDER_FEATURE_NAME] and a local override
 * [LOCAL_OFFLINE_ROUTE_BUILDER_FEATURE_NAME].
 *
 * See [DefaultBooleanFeatureAccess] for the full read-only contract.
 */
class OfflineRouteBuilderFeatureAccess(
    featureTreatmentRepository: FeatureTreatmentRepository,
    localOverridesRepository: LocalFeatureOverridesRepository,
    ioDispatcher: CoroutineDispatcher,
) : DefaultBooleanFeatureAccess(
        featureTreatmentRepository = featureTreatmentRepository,
        localOverridesRepository = localOverridesRepository,
        ioDispatcher = ioDispatcher,
        featureTreatmentName = MASTERY_OFFLINE_ROUTE_BUILDER_FEATURE_NAME,
        overrideKey = LOCAL_OFFLINE_ROUTE_BUILDER_FEATURE_NAME,
    ) {
    /**
     * Both names are handed to the base class as lookup keys, so changing either string changes
     * which remote gate or local override this reads.
     */
    companion object {
        private const val MASTERY_OFFLINE_ROUTE_BUILDER_FEATURE_NAME = "mastery_offline_route_builder"
        /**
         * The local key is the remote key with a "local_" prefix; keep them matching if either is
         * renamed.
         */
        private const val LOCAL_OFFLINE_ROUTE_BUILDER_FEATURE_NAME = "local_mastery_offline_route_builder"
    }
}
