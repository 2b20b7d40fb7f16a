/*
 * Carries a constrained-bandwidth policy in an Apollo execution context, looked up through its
 * companion Key.
 */
package com.galrotra.core.network

import com.apollographql.apollo.api.ExecutionContext

class ConstrainedBandwidthPolicyContext(val value: ConstrainedBandwidthPolicy) : ExecutionContext.Element {
    companion object Key : ExecutionContext.Key<ConstrainedBandwidthPolicyContext>

    override val key: ExecutionContext.Key<*>
        get() = Key
}
