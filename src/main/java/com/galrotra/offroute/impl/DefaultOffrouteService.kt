/*
 * Turns lists of waypoints, or a polyline or GeoJSON geometry, into an OffrouteRoute, working on
 * the injected dispatcher. Snapping tries the backend first whenever the device is online. If that
 * fails, or the device is offline, it can fall back to a local engine that exchanges JSON bytes
 * through the snap use case, but only when allowOfflineEngine is true. Engine calls are serialized
 * by one mutex shared by the instance. Geometry conversion has only the backend path, so
 * allowOfflineEngine there changes only which exception is thrown.
 */
package com.galrotra.offroute.impl

import com.galrotra.core.log.Log
import com.galrotra.core.network.ApiException
import com.galrotra.core.network.ConnectionException
import com.galrotra.core.network.connectivity.ConnectivityProvider
import com.galrotra.offroute.OffrouteException
import com.galrotra.offroute.OffrouteService
import com.galrotra.offroute.domain.model.DirectionVerticalType
import com.galrotra.offroute.domain.model.OffrouteRoute
import com.galrotra.offroute.domain.model.OffrouteRouteActivity
import com.galrotra.offroute.domain.model.OffrouteWaypoint
import com.galrotra.offroute.impl.domain.mapper.engineTypename
import com.galrotra.offroute.impl.domain.mapper.toApiWaypoint
import com.galrotra.offroute.impl.domain.mapper.toEngineWaypoint
import com.galrotra.offroute.impl.domain.mapper.toOffrouteRoute
import com.galrotra.offroute.impl.domain.usecase.SnapRouteWithEngineUseCase
import com.galrotra.offroute.impl.engine.data.model.request.EngineRequest
import com.galrotra.offroute.impl.engine.data.model.response.EngineResponse
import com.galrotra.offroute.impl.engine.domain.model.EngineRouterAlgorithm
import com.galrotra.offroute.impl.network.datasource.OffrouteRemoteDataSource
import com.galrotra.offroute.impl.network.model.ApiOffrouteRouteOptions
import com.galrotra.offroute.impl.network.request.ApiConvertRouteRequest
import com.galrotra.offroute.impl.network.request.ApiOffroutePreviewRequest
import com.galrotra.offroute.impl.network.request.ConvertRouteData
import com.galrotra.offroute.impl.network.request.OffrouteConvertOptions
import com.galrotra.offroute.impl.network.request.OffrouteDirectionLeg
import com.galrotra.offroute.impl.network.request.OffrouteDirectionOptions
import com.galrotra.offroute.impl.network.request.OffrouteDirectionsRoute

import java.util.concurrent.CancellationException

import kotlin.text.Charsets

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.serialization.SerializationException
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

internal class DefaultOffrouteService(
    private val defaultDispatcher: CoroutineDispatcher,
    private val snapRouteWithEngineUseCase: SnapRouteWithEngineUseCase,
    private val connectivityProvider: ConnectivityProvider,
    private val offrouteRemoteDataSource: OffrouteRemoteDataSource
) : OffrouteService {
    /**
     * Used only for the engine request and response; ignoreUnknownKeys means extra fields in the
     * engine's JSON are skipped instead of failing decoding.
     */
    private val routingJson = Json { ignoreUnknownKeys = true }
    /**
     * Held around the whole engine path, so at most one engine request runs at a time per service
     * instance; concurrent callers suspend until it is released.
     */
    private val routingMutex = Mutex()

    override suspend fun snapPointsToRoute(
        points: List<OffrouteWaypoint>,
        excludeSteps: Boolean,
        activityType: OffrouteRouteActivity?,
        freeUnsnappedWaypoints: Boolean,
        allowOfflineEngine: Boolean,
        directionVerticalType: DirectionVerticalType
    ): OffrouteRoute = withContext(defaultDispatcher) {
        // Checks only the count and throws IllegalArgumentException before any network or engine
        // work; one point fails, two identical points pass.
        require(points.size >= 2) { "Must have at least two unique points to snap to a route" }

        // try online if we have connectivity regardless of whether the engine is allowed
        if (connectivityProvider.online) {
            // Each catch below logs and then rethrows only when the engine is disallowed;
            // otherwise control leaves this block and continues to the engine path.
            try {
                // Builds a single route with a single leg holding all points in order; a null
                // activityType sends a null activity.
                val request = ApiOffroutePreviewRequest(
                    options = OffrouteDirectionOptions(
                        excludeSteps = excludeSteps
                    ),
                    routes = listOf(
                        OffrouteDirectionsRoute(
                            legs = listOf(
                                OffrouteDirectionLeg(
                                    waypoints = points.map { it.toApiWaypoint() },
                                    activity = activityType?.engineTypename
                                )
                            ),
                            options = ApiOffrouteRouteOptions(
                                freeUnsnappedWaypoints = freeUnsnappedWaypoints
                            )
                        )
                    )
                )
                // Hunt goes to the preview endpoint and Backcountry to the backcountry one; only
                // the first returned route is used, and an empty result makes first() throw
                // NoSuchElementException, handled below.
                val route = when (directionVerticalType) {
                    DirectionVerticalType.Hunt -> offrouteRemoteDataSource.getPreview(request)
                    DirectionVerticalType.Backcountry -> offrouteRemoteDataSource.getBackcountryPreview(request)
                }.first()

                // Return success with the backend's route
                return@withContext route.toOffrouteRoute()
            } catch (e: ApiException) {
                // Log the error but don't throw if engine is allowed, so we can fall back
                Log.e(
                    "Error - occurred with the Offroute backend",
                    e,
                    tag = "DefaultOffrouteService"
                )
                // With the engine disallowed the backend error reaches the caller unchanged
                // instead of being replaced by the OffrouteException further down.
                if (!allowOfflineEngine) {
                    throw e
                }
            } catch (e: ConnectionException) {
                // Log the error but don't throw if engine is allowed, so we can fall back
                Log.e(
                    "Error - connection error",
                    tag = "DefaultOffrouteService"
                )
                if (!allowOfflineEngine) {
                    throw e
                }
            } catch (e: NoSuchElementException) {
                Log.e(
                    "Error - no routes in response from backend",
                    tag = "DefaultOffrouteService"
                )
                if (!allowOfflineEngine) {
                    throw e
                }
            } catch (e: Exception) {
                // Must come first in the generic catch: without it a cancelled coroutine would be
                // logged and could go on to start an engine request.
                if (e is CancellationException) {
                    // Re-throw cancellation to propagate structured concurrency
                    throw e
                }
                Log.e(
                    "Error - some error occurred",
                    e,
                    tag = "DefaultOffrouteService"
                )
                if (!allowOfflineEngine) {
                    throw e
                }
            }
            // Fall through to engine if online has failed.
        }

        // Only reached with the flag false when the device was offline, because online failures
        // with the flag false have already rethrown.
        if (!allowOfflineEngine) {
            throw OffrouteException(
                "Routing engine not allowed. Pass allowOfflineEngine = true to allow."
            )
        }

        // We only get here if we can use the engine
        return@withContext routingMutex.withLock {
            // Mirrors the online request's settings, but always asks the engine for the
            // bidirectional Dijkstra router.
            val engineRequest = EngineRequest(
                waypoints = points.map { it.toEngineWaypoint() },
                excludeSteps = excludeSteps,
                activity = activityType?.engineTypename,
                routerType = EngineRouterAlgorithm.DIJKSTRA_BIDIRECTIONAL.typename,
                freeUnsnappedWaypoints = freeUnsnappedWaypoints
            )

            // Serialize the request and call the snap-route use case with the serialized request
            val requestBytes = try {
                // The use case takes raw bytes, so the JSON text is encoded as UTF-8; a
                // serialization failure is wrapped as OffrouteException with the cause kept.
                routingJson.encodeToString(engineRequest)
                    .toByteArray(Charsets.UTF_8)
            } catch (e: SerializationException) {
                throw OffrouteException("Failed to serialize engine request", e)
            }

            // Runs while the mutex is held; its result may be null.
            val resultBytes = snapRouteWithEngineUseCase(requestBytes)

            // A null result becomes empty text, which cannot decode into an EngineResponse, so it
            // ends as the deserialize OffrouteException below rather than a null dereference.
            val resultJson = resultBytes?.decodeToString() ?: ""

            val response = try {
                // Decoding can fail with SerializationException for malformed JSON or
                // IllegalArgumentException for input that is not a valid EngineResponse; both are
                // wrapped, while any other exception, including cancellation, passes through as
                // is.
                routingJson.decodeFromString<EngineResponse>(resultJson)
            } catch (e: Exception) {
                // Wrap only if it's a serialization-related issue, otherwise rethrow
                throw if (e is SerializationException || e is IllegalArgumentException) {
                    OffrouteException("Failed to deserialize engine response", e)
                } else {
                    e
                }
            }

            // Return success with the engine's route
            response.route.toOffrouteRoute()
        }
    }

    override suspend fun convertGeometryToRoute(
        polyLine: String?,
        geoJson: String?,
        excludeSteps: Boolean,
        activityType: OffrouteRouteActivity?,
        allowOfflineEngine: Boolean,
        reverseDirections: Boolean
    ): OffrouteRoute = withContext(defaultDispatcher) {
        // Together with the next check this demands exactly one geometry: both null fails here,
        // both set fails on the next line, each with IllegalArgumentException.
        require(polyLine != null || geoJson != null) { "Must provide either geometry or geoJson" }
        require(polyLine == null || geoJson == null) { "Must provide either geometry or geoJson, but not both" }

        // Same catch pattern as snapping, minus the NoSuchElementException case, since
        // convertRoute's result is mapped directly.
        try {
            return@withContext offrouteRemoteDataSource.convertRoute(
                request = ApiConvertRouteRequest(
                    activity = activityType?.engineTypename,
                    data = ConvertRouteData(
                        geoJson = geoJson,
                        geometry = polyLine
                    ),
                    options = OffrouteConvertOptions(
                        excludeSteps = excludeSteps,
                        reverseDirections = reverseDirections
                    )
                )
            ).toOffrouteRoute()
        } catch (e: ApiException) {
            // Log the error but don't throw if engine is allowed
            Log.e(
                "Error - occurred with the Offroute backend",
                e,
                tag = "DefaultOffrouteService"
            )
            // With the flag false the backend error is rethrown as is; with it true the method
            // always ends in the OffrouteException after the try.
            if (!allowOfflineEngine) {
                throw e
            }
        } catch (e: ConnectionException) {
            // Log the error but don't throw if engine is allowed
            Log.e(
                "Error - connection error",
                tag = "DefaultOffrouteService"
            )
            if (!allowOfflineEngine) {
                throw e
            }
        } catch (e: Exception) {
            // Cancellation is rethrown before logging so it propagates whatever allowOfflineEngine
            // says.
            if (e is CancellationException) {
                // Re-throw cancellation to propagate structured concurrency
                throw e
            }
            // Handle any other unexpected errors
            Log.e(
                "Error - some error occurred",
                e,
                tag = "DefaultOffrouteService"
            )
            if (!allowOfflineEngine) {
                throw e
            }
        }

        // Online has failed and allowOfflineEngine is true, but there is no engine fallback here
        throw OffrouteException("Offline engine fallback is not yet supported for this operation.")
    }

    companion object
}
