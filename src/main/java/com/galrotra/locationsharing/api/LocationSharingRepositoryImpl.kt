/*
 * Wraps the supergraph location-tracker operations in a repository that turns each response into a
 * SessionState. One-shot requests run inside the GraphQL retry policy, with responses that carry
 * errors turned into exceptions first. A successful session answer saves its consistency token and
 * session id to SharedPreferences and caches its metadata offline. The live subscription runs
 * inside a channelFlow with the subscription retry policy; when a failure is not retried, it ends
 * as a NotActive state rather than an exception. Leaving or ending the stored session clears the
 * saved id, the members cache and the published state.
 */
package com.galrotra.locationsharing.api

import android.content.SharedPreferences
import com.apollographql.apollo.api.ApolloResponse
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.exception.RouterError
import com.galrotra.core.log.Log
import com.galrotra.core.network.connectivity.ConnectivityUtils
import com.galrotra.geometry.ONXPoint
import com.galrotra.locationsharing.impl.model.request.CreatedLocationReportRequestDto
import com.galrotra.locationsharing.impl.model.response.location.LocationSharingSessionDto
import com.galrotra.locationsharing.impl.model.response.location.LocationTrackerBodyDto
import com.galrotra.locationsharing.impl.repository.LocationSharingOfflineDataSource
import com.galrotra.locationsharing.impl.repository.toDataDto
import com.galrotra.locationsharing.impl.retrypolicy.graphql.LocationSharingGraphQLRetryPolicy
import com.galrotra.locationsharing.impl.retrypolicy.subscription.LocationSharingSubscriptionRetryPolicy
import com.galrotra.locationsharing.impl.toSessionRequestLocationSharingError
import com.galrotra.locationsharing.impl.toSubscriptionLocationSharingError
import com.galrotra.supergraph.fragment.LocationTrackerBodyFragment
import dagger.Lazy
import java.time.ZonedDateTime
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.retryWhen

/**
 * Log tag used when a session request fails.
 */
private const val TAG = "OnXLocationSharing"
/**
 * SharedPreferences key for the current session id; it is written after each successful session
 * request and removed by clearSession.
 */
private const val KEY_SESSION_ID = "location_sharing_session_id"
/**
 * SharedPreferences key for the latest consistency token from a session response; this class only
 * writes it.
 */
private const val KEY_CONSISTENCY_TOKEN = "location_sharing_consistency_token"

/**
 * The location-sharing repository over the supergraph's location-tracker operations: requests go through the
 * GraphQL retry policy, the session subscription through the subscription retry policy; the session id and the
 * consistency token are kept in SharedPreferences, the session metadata in the offline cache.
 */
internal class LocationSharingRepositoryGraphQL(
    private val locationSharingApiGraphQL: LocationSharingApiGraphQL,
    val locationSharingSubscriptionRetryPolicy: LocationSharingSubscriptionRetryPolicy,
    private val locationSharingGraphQLRetryPolicy: LocationSharingGraphQLRetryPolicy,
    private val locationSharingOfflineDataSource: LocationSharingOfflineDataSource,
    private val prefsProvider: Lazy<SharedPreferences>,
    private val connectivityUtils: ConnectivityUtils,
    private val applicationScope: CoroutineDispatcher,
) : LocationSharingRepository {

    /**
     * Counts collectors currently running a subscribe flow: it goes up when collection starts and
     * down when it ends for any reason.
     */
    val activeSubscriptionCount = AtomicInteger(0)
    /**
     * Starts as null, meaning no session request has been made yet; createNewSession and
     * clearSession write it, and getLocationSharingState exposes it read-only.
     */
    val _locationSharingState = MutableStateFlow<SessionState?>(null)
    /**
     * Emptied by clearMembersCache; nothing in this class fills it.
     */
    var locationSharingMembersCache: List<LocationSharingMember> = emptyList()

    /**
     * The result is published even when it is a NotActive failure, because sessionRequest returns
     * a state instead of throwing.
     */
    override suspend fun createNewSession(
        deviceId: String,
        pollingFrequency: Int?,
        uploadFrequency: Int?,
        maxActiveUsers: Int?,
    ): SessionState = sessionRequest {
        locationSharingApiGraphQL.createNewSession(deviceId, pollingFrequency, uploadFrequency, maxActiveUsers)
            .body { it.locationTrackerCreateSession.locationTrackerBodyFragment }
    }.also { state ->
        _locationSharingState.value = state
    }

    /**
     * Null when no session id has been saved, or after clearSession.
     */
    override fun restoreSessionId(): String? = prefsProvider.get().getString(KEY_SESSION_ID, null)

    override suspend fun subscribe(
        sessionId: String,
        deviceId: String,
        pollingFrequency: Int?,
        uploadFrequency: Int?,
    ): Flow<SessionState> = channelFlow {
        // This runs once per collection, not once per subscribe call, because it sits inside the
        // channelFlow block.
        activeSubscriptionCount.incrementAndGet()
        try {
            // retryWhen re-collects the upstream for as long as the policy accepts the failure.
            // Once it refuses, catch emits a NotActive state carrying the error as the last value,
            // so collectors see the flow complete instead of throwing. The device id is always
            // sent, while null frequencies are left out of the operation.
            SubscriptionResponseFlow(
                upstream = locationSharingApiGraphQL.subscribe(
                    sessionId,
                    Optional.present(deviceId),
                    Optional.presentIfNotNull(pollingFrequency),
                    Optional.presentIfNotNull(uploadFrequency),
                ).toFlow(),
                repository = this@LocationSharingRepositoryGraphQL,
            )
                .retryWhen { cause, _ -> locationSharingSubscriptionRetryPolicy.shouldRetry(cause) }
                .catch { cause -> emit(SessionState.NotActive(cause.toSubscriptionLocationSharingError(sessionId))) }
                .collect(SessionStateCollector(this@LocationSharingRepositoryGraphQL, this))
        } finally {
            // Runs on cancellation as well as on completion, so the count stays balanced.
            activeSubscriptionCount.decrementAndGet()
        }
    }.flowOn(applicationScope)

    override fun getLocationSharingState(): StateFlow<SessionState?> = _locationSharingState.asStateFlow()

    override suspend fun createLocations(
        locationUpdate: LocationUpdate,
        sessionId: String,
        entityType: String,
        observedAt: ZonedDateTime,
        deviceId: String,
    ): Boolean {
        // orThrow turns GraphQL errors into exceptions so that the retry policy sees them as
        // failures.
        val response = locationSharingGraphQLRetryPolicy.retry {
            locationSharingApiGraphQL.createLocations(
                listOf(CreatedLocationReportRequestDto(locationUpdate, sessionId, entityType, observedAt, deviceId)),
            ).orThrow()
        }
        // A missing body or a null success flag both count as false.
        return response.data?.locationTrackerCreateLocation?.locationTrackerBodyFragment?.success == true
    }

    /**
     * Through sessionRequest, a shared session found here also overwrites the saved session id and
     * cached metadata, but it does not update the published state.
     */
    override suspend fun getSharedSession(shareId: String): SessionState? = sessionRequest {
        locationSharingApiGraphQL.getSharedSession(shareId)
            .body { it.locationTrackerSharedSession.locationTrackerBodyFragment }
    }

    /**
     * exitSession clears local session data only when sessionId is the saved one.
     */
    override suspend fun leaveSession(sessionId: String): Boolean = exitSession(sessionId) {
        locationSharingApiGraphQL.leaveSession(sessionId).orThrow().data?.locationTrackerLeaveSession?.locationTrackerBodyFragment
    }

    override suspend fun endSession(sessionId: String): Boolean = exitSession(sessionId) {
        locationSharingApiGraphQL.endSession(sessionId).orThrow().data?.locationTrackerEndSession?.locationTrackerBodyFragment
    }

    /**
     * A null deviceId leaves the filter out of the query.
     */
    override suspend fun getSessions(deviceId: String?): List<SessionState> {
        val response = locationSharingGraphQLRetryPolicy.retry {
            locationSharingApiGraphQL.getSessions(Optional.presentIfNotNull(deviceId)).orThrow()
        }
        // Null entries and sessions without a session or id are dropped. A session missing its
        // upload frequency or max users throws from toActiveState, and nothing here catches it.
        return response.data?.locationTrackerGetSessions.orEmpty().mapNotNull { session ->
            session?.locationTrackerBodyFragment?.toDataDto()?.toActiveState()
        }
    }

    override suspend fun clearSession() {
        prefsProvider.get().edit().remove(KEY_SESSION_ID).apply()
        clearMembersCache()
        // NotActive with no error, as opposed to the initial null. The consistency token and
        // cached metadata are kept.
        _locationSharingState.value = SessionState.NotActive()
    }

    override suspend fun clearCachedSessionMetadata() = locationSharingOfflineDataSource.clearCachedSessionMetadata()

    /**
     * Emits true while either policy reports bad connectivity; combine emits nothing until both
     * flows have emitted once.
     */
    override fun getBadConnectivityThresholdReached(): Flow<Boolean> = combine(
        locationSharingSubscriptionRetryPolicy.badConnectivityThresholdReached,
        locationSharingGraphQLRetryPolicy.badConnectivityThresholdReached,
    ) { subscription, request -> subscription || request }

    override suspend fun restoreCachedSessionMetadata(sessionId: String?): SessionMetadata? =
        locationSharingOfflineDataSource.restoreCachedSessionMetadata(sessionId)

    /**
     * Leaves the saved session id and the published state as they are.
     */
    override suspend fun removeAllSessions(): Boolean {
        val response = locationSharingGraphQLRetryPolicy.retry { locationSharingApiGraphQL.removeAllSessions().orThrow() }
        return response.data?.locationTrackerRemoveAllSessions?.success == true
    }

    override fun clearMembersCache() {
        locationSharingMembersCache = emptyList()
    }

    /**
     * Both policies are reset together so that getBadConnectivityThresholdReached can fall back to
     * false.
     */
    fun resetGraphQLAndSubscriptionRetryCount() {
        locationSharingSubscriptionRetryPolicy.resetRetryCount()
        locationSharingGraphQLRetryPolicy.resetBadConnectivityState()
    }

    /** The members of [session] as the app shows them; the member who joined first is the session's owner. */
    fun parseCacheMembers(session: LocationSharingSessionDto): List<LocationSharingMember> {
        // A null member list gives an empty result.
        val members = session.members.orEmpty()
        // The owner is the member with the earliest join date. For example, of members who joined
        // at 10:00 and 09:30, the 09:30 one is the owner. Members without a join date are never
        // chosen, and when no member has one, nobody is the owner.
        val owner = members.filter { it.joinDate != null }.minByOrNull { it.joinDate!! }
        return members.map { member ->
            LocationSharingMember(
                id = member.accountId,
                isOnline = member.isActive == true,
                url = member.avatar,
                points = member.locations?.mapNotNull { location ->
                    val latitude = location.latitude ?: return@mapNotNull null
                    // Locations lacking latitude or longitude are skipped; elevation is truncated
                    // to whole units by toLong.
                    val longitude = location.longitude ?: return@mapNotNull null
                    // The owner test uses ===, so only the one object picked above is marked, even
                    // if another member compares equal.
                    ONXPoint(latitude, longitude, location.elevation?.toLong())
                },
                nameInitials = member.name.orEmpty().toInitials(),
                timestamp = member.mostRecentUpdate?.toInstant()?.toEpochMilli(),
                isOwner = member === owner,
                joinDate = member.joinDate?.let { kotlinx.datetime.Instant.fromEpochMilliseconds(it.toInstant().toEpochMilli()) },
                name = member.name,
                deviceId = member.deviceId,
            )
        }
    }

    fun handleConsistencyToken(token: String?) {
        // A null token keeps the previously saved one.
        if (token != null) prefsProvider.get().edit().putString(KEY_CONSISTENCY_TOKEN, token).apply()
    }

    fun saveSessionId(id: String) {
        prefsProvider.get().edit().putString(KEY_SESSION_ID, id).apply()
    }

    suspend fun cacheSessionMetadata(metadata: SessionMetadata) = locationSharingOfflineDataSource.cacheSessionMetadata(metadata)

    /** Runs a request answering a session; a failure becomes a NotActive state carrying its error. */
    private suspend fun sessionRequest(request: suspend () -> LocationTrackerBodyFragment?): SessionState = try {
        // The retry policy wraps the whole request, so orThrow failures inside it are retried
        // according to that policy.
        val body = locationSharingGraphQLRetryPolicy.retry { request() }?.toDataDto()
        // Only a response that parses to an Active state saves the token, session id and metadata.
        // No body, no session or no id gives a NotActive with an InvalidDataError.
        body?.toActiveState()?.also { active ->
            handleConsistencyToken(body.context?.consistencyToken)
            saveSessionId(active.metadata.id)
            cacheSessionMetadata(active.metadata)
        } ?: SessionState.NotActive(LocationSharingError.InvalidDataError("No session in the response"))
    } catch (e: com.galrotra.locationsharing.impl.repository.SubscriptionException) {
        // Covers the missing upload frequency and missing max users thrown by toActiveState.
        SessionState.NotActive(e.toSessionRequestLocationSharingError())
    } catch (e: kotlinx.coroutines.CancellationException) {
        // Rethrown so that cancellation propagates; otherwise the general Exception branch below
        // would turn it into a NotActive state.
        throw e
    } catch (e: Exception) {
        Log.e("Location sharing session request failed", e, tag = TAG)
        SessionState.NotActive(e.toSessionRequestLocationSharingError())
    }

    /** Ends or leaves [sessionId]; on success the session is no longer this device's. */
    private suspend fun exitSession(sessionId: String, request: suspend () -> LocationTrackerBodyFragment?): Boolean {
        // A null body or a null success flag is a failure.
        val success = locationSharingGraphQLRetryPolicy.retry { request() }?.success == true
        // Ending or leaving some other session keeps this device's saved session.
        if (success && restoreSessionId() == sessionId) {
            clearSession()
        }
        return success
    }

    private fun LocationTrackerBodyDto.toActiveState(): SessionState.Active? {
        // Null when the body has no session or the session has no id. Missing upload frequency or
        // max users throw instead, and sessionRequest catches these as SubscriptionException.
        val session = session ?: return null
        val id = session.id ?: return null
        val members = parseCacheMembers(session)
        return SessionState.Active(
            SessionMetadata(
                id = id,
                uploadFrequency = session.uploadFrequency ?: throw com.galrotra.locationsharing.impl.repository.SubscriptionException.NoUploadFrequency(),
                maxMembers = session.maxActiveUsers ?: throw com.galrotra.locationsharing.impl.repository.SubscriptionException.NoMaxUsers(),
                members = members,
            ),
        )
    }

    private fun <D : Operation.Data> ApolloResponse<D>.orThrow(): ApolloResponse<D> {
        // GraphQL errors are checked before the transport exception, so a response with both
        // throws RouterError.
        if (hasErrors()) throw RouterError(errors.orEmpty())
        exception?.let { throw it }
        return this
    }

    /**
     * Applies orThrow before selecting, so an error response never reaches select.
     */
    private fun <D : Operation.Data> ApolloResponse<D>.body(select: (D) -> LocationTrackerBodyFragment?): LocationTrackerBodyFragment? =
        orThrow().data?.let(select)
}
