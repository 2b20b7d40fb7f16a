package com.galrotra.galrotra.offline.storage

import com.galrotra.identity.domain.IdentityClient
import io.grpc.CallCredentials
import io.grpc.Metadata
import io.grpc.Status
import java.util.concurrent.Executor
import javax.inject.Inject
import kotlinx.coroutines.runBlocking

/**
 * Signs the tile store's gRPC calls as the signed-in user: each call carries the identity client's
 * authorization headers (the user's JWT).
 */
class JwtCallCredentials @Inject constructor(
    private val identityClient: IdentityClient,
) : CallCredentials() {
    override fun applyRequestMetadata(requestInfo: RequestInfo, appExecutor: Executor, applier: MetadataApplier) {
        appExecutor.execute {
            try {
                val metadata = Metadata()
                runBlocking { identityClient.fetchAuthorizationHeaderMap() }.forEach { (name, value) ->
                    metadata.put(Metadata.Key.of(name, Metadata.ASCII_STRING_MARSHALLER), value)
                }
                applier.apply(metadata)
            } catch (e: Exception) {
                applier.fail(Status.UNAUTHENTICATED.withCause(e))
            }
        }
    }
}
