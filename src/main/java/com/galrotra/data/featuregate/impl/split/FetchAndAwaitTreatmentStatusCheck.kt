/*
 * Suspend predicate over the client status that returns false only for NOT_READY and true for
 * every other status.
 */
package com.galrotra.data.featuregate.impl.split

import com.galrotra.data.featuregate.impl.split.SplitFeatureTreatmentRepository.FeatureGateClientStatus

class FetchAndAwaitTreatmentStatusCheck() : suspend (FeatureGateClientStatus) -> Boolean {
    override suspend fun invoke(status: FeatureGateClientStatus): Boolean {
        return status != FeatureGateClientStatus.NOT_READY
    }
}
