package com.galrotra.featureAccess.domain

import com.galrotra.data.featuregate.FeatureTreatment
import com.galrotra.data.featuregate.FeatureTreatmentRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map

/**
 * A feature gate ([splitFeatureKey]) whose JSON config subclasses decode; re-evaluated whenever the
 * treatment plan updates. The config is null while the gate is off or not evaluated.
 */
open class DefaultJsonFeatureAccess(
    private val featureTreatmentRepository: FeatureTreatmentRepository,
    private val ioDispatcher: CoroutineDispatcher,
    private val splitFeatureKey: String,
) {

    fun getFeatureConfig(): Flow<FeatureTreatment<String?>> = featureTreatmentRepository.treatmentPlanUpdatedAt
        .map { featureTreatmentRepository.fetchAndAwaitTreatmentWithConfig(splitFeatureKey) }
        .distinctUntilChanged()
        .flowOn(ioDispatcher)
}
