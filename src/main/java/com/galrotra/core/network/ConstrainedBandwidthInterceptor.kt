/*
 * Gates outgoing calls from three client stacks behind one rule, checked only while the connection
 * is bandwidth-constrained. Each intercept reads the call's policy from that stack's own carrier:
 * the Apollo execution context, the gRPC call option, or the OkHttp tag or header. A missing
 * policy falls back to the assisted default. The call is then refused with
 * ConstrainedBandwidthException unless access is true and the policy is ALLOW. The Apollo
 * extension at the bottom sets both the context and the header, so the Apollo check and the OkHttp
 * check beneath it see the same policy.
 */
package com.galrotra.core.network

import com.apollographql.apollo.ApolloCall
import com.apollographql.apollo.api.ApolloRequest
import com.apollographql.apollo.api.ApolloResponse
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.interceptor.ApolloInterceptor
import com.apollographql.apollo.interceptor.ApolloInterceptorChain
import com.galrotra.core.log.Log
import com.galrotra.core.network.connectivity.ConnectivityProvider
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import io.grpc.CallOptions
import io.grpc.Channel
import io.grpc.ClientCall
import io.grpc.ClientInterceptor
import io.grpc.MethodDescriptor
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import okhttp3.Interceptor

/**
 * Its value must be the exact name of a ConstrainedBandwidthPolicy constant, because getPolicy
 * parses it with valueOf. withoutPolicy strips it before the request is sent.
 */
internal const val POLICY_HEADER = "X-galroTra-Constrained-Bandwidth-Policy"

/**
 * Interceptor for Apollo, gRPC and OkHttp which allows or disallows calls/requests on a
 * bandwidth-constrained connection, based on the user's access and the call's policy.
 */
class ConstrainedBandwidthInterceptor @AssistedInject constructor(
    private val accessFlow: StateFlow<Boolean>,
    private val connectivityProvider: ConnectivityProvider,
    @Assisted private val defaultPolicy: ConstrainedBandwidthPolicy,
) : ApolloInterceptor, ClientInterceptor, Interceptor {

    /**
     * Dagger supplies the access flow and the connectivity provider, while the caller chooses
     * defaultPolicy, so each client built through this factory can have its own fallback.
     */
    @AssistedFactory
    fun interface Factory {
        fun create(defaultPolicy: ConstrainedBandwidthPolicy):
            ConstrainedBandwidthInterceptor
    }

    /**
     * The exception is thrown directly from intercept, not emitted into the returned Flow. Access
     * is checked before policy, so a user without access gets the "for user" message even on an
     * ALLOW call. For example, with a constrained connection, access true, no context element and
     * an ALLOW default, the call proceeds.
     */
    override fun <D : Operation.Data> intercept(
        request: ApolloRequest<D>,
        chain: ApolloInterceptorChain,
    ): Flow<ApolloResponse<D>> {
        val identifier = request.getIdentifier()
        val policy = request.getPolicy()
        return when {
            // On an unconstrained connection neither access nor policy is read.
            bandwidthConstrained -> when {
                // Only users with access may make calls on a constrained connection.
                accessFlow.value != true ->
                    throw ConstrainedBandwidthException("Call disallowed for user: $identifier")
                (policy ?: defaultPolicy) != ConstrainedBandwidthPolicy.ALLOW -> {
                    throw ConstrainedBandwidthException("Call disallowed: $identifier")
                }
                else -> chain.proceed(request)
            }
            else -> chain.proceed(request)
        }
    }

    /**
     * The checks match the Apollo path, but the request is rebuilt on every path that proceeds, so
     * the policy header and tag never reach the server.
     */
    override fun intercept(chain: Interceptor.Chain): okhttp3.Response {
        val identifier = chain.request().getIdentifier()
        val policy = chain.request().getPolicy()
        if (bandwidthConstrained) {
            // Only users with access may make calls on a constrained connection.
            if (accessFlow.value != true) {
                throw ConstrainedBandwidthException("Call disallowed for user: $identifier")
            }
            if ((policy ?: defaultPolicy) != ConstrainedBandwidthPolicy.ALLOW) {
                throw ConstrainedBandwidthException("Call disallowed: $identifier")
            }
        }
        return chain.proceed(chain.request().withoutPolicy())
    }

    override fun <Request : Any?, Response : Any?> interceptCall(
        method: MethodDescriptor<Request, Response>,
        callOptions: CallOptions?,
        next: Channel?
    ): ClientCall<Request, Response>? {
        val identifier = method.getIdentifier()
        // A null callOptions gives a null policy, so defaultPolicy decides.
        val policy = callOptions?.getPolicy()
        if (bandwidthConstrained) {
            if (accessFlow.value != true) {
                throw ConstrainedBandwidthException("Call disallowed for user: $identifier")
            }
            if ((policy ?: defaultPolicy) != ConstrainedBandwidthPolicy.ALLOW) {
                throw ConstrainedBandwidthException("Call disallowed: $identifier")
            }
            return next?.newCall(method, callOptions)
        }
        return next?.newCall(method, callOptions)
    }

    /**
     * This is read from the provider on every call, so a connectivity change applies to the next
     * call without a new interceptor.
     */
    val bandwidthConstrained: Boolean
        get() = connectivityProvider.connectivity.bandwidthConstrained

    fun <D : Operation.Data> ApolloRequest<D>.getIdentifier(): String {
        return operation.name()
    }

    fun <D : Operation.Data> ApolloRequest<D>.getPolicy(): ConstrainedBandwidthPolicy? {
        return executionContext[ConstrainedBandwidthPolicyContext.Key]?.value
    }

    fun MethodDescriptor<*, *>.getIdentifier(): String {
        return "$fullMethodName"
    }

    fun CallOptions.getPolicy(): ConstrainedBandwidthPolicy? {
        return getOption(ConstrainedBandwidthPolicyKey)
    }

    fun okhttp3.Request.getIdentifier(): String {
        return "$method $url"
    }

    fun okhttp3.Request.getPolicy(): ConstrainedBandwidthPolicy? {
        // A tag wins over the header. A header value that is not a constant name, such as
        // lowercase "allow", is logged and treated as absent, so defaultPolicy applies.
        return tag(ConstrainedBandwidthPolicy::class.java) ?: header(POLICY_HEADER)?.let {
            try {
                ConstrainedBandwidthPolicy.valueOf(it)
            } catch (e: IllegalArgumentException) {
                Log.w("Unexpected constrained bandwidth policy header value: '$it'", e)
                null
            }
        }
    }

    fun okhttp3.Request.withoutPolicy(): okhttp3.Request {
        // Passing null to tag removes the policy tag from the copy.
        return newBuilder().removeHeader(POLICY_HEADER).tag(ConstrainedBandwidthPolicy::class.java, null).build()
    }
}

/**
 * The default is null, so calls without the option fall back to the interceptor's defaultPolicy.
 */
val ConstrainedBandwidthPolicyKey = CallOptions.Key.createWithDefault<ConstrainedBandwidthPolicy>("ConstrainedBandwidthPolicy", null)

/**
 * The policy is stored twice: the execution context serves the Apollo interceptor, and the header
 * serves the OkHttp interceptor that handles the HTTP request underneath.
 */
fun <T : Operation.Data> ApolloCall<T>.constrainedBandwidthPolicy(policy: ConstrainedBandwidthPolicy): ApolloCall<T> {
    return addExecutionContext(ConstrainedBandwidthPolicyContext(policy))
        .addHttpHeader(POLICY_HEADER, policy.name) // See also ConstrainedBandwidthInterceptor.
}
