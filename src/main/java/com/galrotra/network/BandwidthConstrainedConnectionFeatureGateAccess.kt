/*
 * Exposes the remote feature-gate treatment for bandwidth-constrained connections as a Boolean
 * flow. Each treatmentPlanUpdatedAt emission triggers a suspending fetch whose value is emitted on
 * the given dispatcher, with repeats dropped.
 */
package com.galrotra.network

import com.galrotra.data.featuregate.FeatureTreatmentRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map

class BandwidthConstrainedConnectionFeatureGateAccess(
    val defaultDispatcher: CoroutineDispatcher,
    val featureTreatmentRepository: FeatureTreatmentRepository,
) {
    // Re-fetches the treatment each time the treatment plan is updated.
    val hasFeatureGateAccess: Flow<Boolean>
        get() = featureTreatmentRepository.treatmentPlanUpdatedAt
            .map {
                // The getter builds a new chain on each read, and each upstream emission suspends
                // here until the fetch completes.
                featureTreatmentRepository.fetchAndAwaitTreatment(
                    "bandwidth_constrained_connections_allowed",
                    false
                ).value
            }
            .distinctUntilChanged()
            .flowOn(defaultDispatcher)

    companion object
}
