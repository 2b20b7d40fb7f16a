package com.galrotra.featureAccess.domain

import com.galrotra.data.featuregate.FeatureTreatmentRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map

/**
 * A boolean feature gate ([featureTreatmentName]) that an employee can force on or off locally
 * under [overrideKey]. The gate is evaluated again whenever the treatment plan updates; without a
 * local override an unevaluated gate means no access.
 */
open class DefaultBooleanFeatureAccess(
    private val featureTreatmentRepository: FeatureTreatmentRepository,
    private val localOverridesRepository: LocalFeatureOverridesRepository,
    private val ioDispatcher: CoroutineDispatcher,
    private val featureTreatmentName: String,
    private val overrideKey: String,
) : FeatureAccess {

    private val featureGateAccess: Flow<Boolean> = featureTreatmentRepository.treatmentPlanUpdatedAt
        .map { featureTreatmentRepository.fetchAndAwaitTreatment(featureTreatmentName, false).value }

    override val hasFeatureAccess: Flow<Boolean> = localOverridesRepository.getLocalOverrideStrategy(overrideKey)
        .combine(featureGateAccess) { strategy, gateAccess ->
            when (strategy) {
                LocalBooleanFeatureOverrideStrategy.FORCE_ENABLE -> true
                LocalBooleanFeatureOverrideStrategy.FORCE_DISABLE -> false
                LocalBooleanFeatureOverrideStrategy.DEFER -> gateAccess
            }
        }
        .distinctUntilChanged()
        .flowOn(ioDispatcher)
}
