package com.galrotra.core.network

import com.apollographql.apollo.ApolloCall
import com.apollographql.apollo.api.Operation
import io.grpc.CallOptions

val ConstrainedBandwidthPolicyKey = CallOptions.Key.createWithDefault<ConstrainedBandwidthPolicy>("ConstrainedBandwidthPolicy", null)

/**
 * The execution context serves the Apollo path, and the header lets the OkHttp path see the same
 * policy.
 */
fun <T : Operation.Data> ApolloCall<T>.constrainedBandwidthPolicy(policy: ConstrainedBandwidthPolicy): ApolloCall<T> {
    return addExecutionContext(ConstrainedBandwidthPolicyContext(policy))
        .addHttpHeader(POLICY_HEADER, policy.name) // See also ConstrainedBandwidthInterceptor.
}
