/*
 * Runs an encoded snap request through a lazily obtained routing engine on the injected dispatcher
 * and translates failures. Failing to obtain the engine yields OffrouteException, engine failures
 * of type error yield SnappingException, other exceptions yield OffrouteException, and
 * cancellation is rethrown unchanged.
 */
package com.galrotra.offroute.impl.domain.usecase

import com.galrotra.offroute.OffrouteException
import com.galrotra.offroute.SnappingException
import dagger.Lazy
import go.error
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import mobile.RoutingEngine

internal class SnapRouteWithEngineUseCase(
        private val defaultDispatcher: CoroutineDispatcher,
        private val routingEngineDelegate: Lazy<RoutingEngine>
) {
    /**
     * Snaps the encoded request with the routing engine on the default dispatcher.
     *
     * @param encodedRequest encoded snap request
     * @return encoded snap response
     */
    suspend operator fun invoke(encodedRequest: ByteArray): ByteArray =
        withContext(defaultDispatcher) {
            val routingEngine = try {
                // Lazy creation of the engine happens here, on the dispatcher; a null result
                // throws IllegalStateException, which is wrapped below.
                checkNotNull(routingEngineDelegate.get())
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                throw OffrouteException("Failed to initialize routing engine", e)
            }

            try {
                routingEngine.snapRoute(encodedRequest)
            } catch (error: CancellationException) {
                throw error
            } catch (e: Exception) {
                if (e is error) {
                    throw SnappingException(e)
                } else {
                    throw OffrouteException(e)
                }
            }
        }
}
