/*
 * Maps each emitted subscription to its isBasic() result, and emits false when the subscription is
 * null.
 */
package com.galrotra.galrotra.offline

import com.galrotra.data.purchase.domain.model.Subscription
import kotlinx.coroutines.flow.FlowCollector

class BasicSubscriptionCollector(val collector: FlowCollector<Boolean>) :
    FlowCollector<Subscription?> {
    override suspend fun emit(value: Subscription?) {
        collector.emit(value?.isBasic() ?: false)
    }
}
