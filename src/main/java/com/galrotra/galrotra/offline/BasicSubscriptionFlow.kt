/*
 * Exposes a nullable subscription flow as a Boolean flow, and each collect call collects the
 * source anew through BasicSubscriptionCollector.
 */
package com.galrotra.galrotra.offline

import com.galrotra.data.purchase.domain.model.Subscription
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class BasicSubscriptionFlow(val source: Flow<Subscription?>) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        source.collect(BasicSubscriptionCollector(collector))
    }
}
