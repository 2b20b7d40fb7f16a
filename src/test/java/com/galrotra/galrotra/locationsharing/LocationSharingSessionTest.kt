/*
 * Exercises LocationSharingSessionViewModel, built by hand from LocationSharingModule's providers,
 * against a SupergraphServer that each test starts on a new temp prefs file and closes with use.
 * sessionViewModel wires the repository to an Apollo client on the server's URL, the app's session
 * database and default preferences, and feature access to an in-memory overrides repository plus a
 * treatment repository that answers at once. The initiate argument is the only switch: it decides
 * whether the "local_location_sharing_mvp_initiate" strategy is FORCE_ENABLE. Tests call
 * startSession and then poll with await, which runs the main looper, until the view model's state
 * flows or the server's tracker show the expected sessions and members.
 */
package com.galrotra.galrotra.locationsharing

import android.os.Looper
import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.network.ws.WebSocketNetworkTransport
import com.galrotra.data.featuregate.FeatureTreatment
import com.galrotra.data.featuregate.FeatureTreatmentRepository
import com.galrotra.featureAccess.domain.LocalBooleanFeatureOverrideStrategy
import com.galrotra.featureAccess.domain.LocalFeatureOverridesRepository
import com.galrotra.feature.locationsharing.LocationSharingServiceAction
import com.galrotra.feature.locationsharing.SessionUiState
import com.galrotra.galrotra.account.domain.UserRepository
import com.galrotra.galrotra.account.ViewerRepository
import com.galrotra.galrotra.content.data.repository.access.LocationSharingFeatureAccessHelper
import com.galrotra.galrotra.featureaccess.features.LocationSharingFeatureAccessFactory
import com.galrotra.galrotra.sharing.domain.usecases.GetDeviceIdUseCase
import com.galrotra.core.network.connectivity.ConnectivityUtils
import com.galrotra.galrotra.utils.defaultPreferences
import com.galrotra.locationsharing.LocationSharingModule
import com.galrotra.locationsharing.api.LocationSharingApiGraphQLImpl
import com.galrotra.locationsharing.api.LocationSharingError
import com.galrotra.locationsharing.api.LocationUpdate
import com.galrotra.locationsharing.impl.model.request.CreatedLocationReportRequestDto
import com.galrotra.locationsharing.api.policy.GraphQLRetrySettingsImpl
import com.galrotra.locationsharing.api.policy.SubscriptionRetrySettingsImpl
import com.galrotra.locationsharing.impl.db.LocationSharingDatabaseModule
import com.galrotra.stubserver.IdentityUsers
import com.galrotra.stubserver.SupergraphServer
import java.lang.reflect.Proxy
import java.time.ZonedDateTime
import kotlin.time.Duration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Starting, following and ending a location-sharing session through the session view model, against the supergraph stand-in. */
@RunWith(RobolectricTestRunner::class)
class LocationSharingSessionTest {
    /**
     * TemporaryFolder gives each test a new folder; newFile throws if the same name is made twice
     * in one test, so each test creates prefs.json once.
     */
    @get:Rule val tmp = TemporaryFolder()
    private val app = RuntimeEnvironment.getApplication()

    /**
     * A dynamic proxy whose every method returns answer(method name); with { null }, each call
     * returns null, which throws a NullPointerException for a method whose return type is
     * primitive.
     */
    private inline fun <reified T> stub(crossinline answer: (String) -> Any?): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, m, _ -> answer(m.name) } as T

    /** The session view model as Hilt makes it, its repository on the stand-in; the initiate rollout is [initiate]. */
    private fun sessionViewModel(server: SupergraphServer, initiate: Boolean): LocationSharingSessionViewModel {
        // The module instance is used only for its provider functions, so the repository is built
        // the same way the injected one is.
        val module = LocationSharingModule()
        val repository = module.provideLocationSharingRepository(
            LocationSharingApiGraphQLImpl(ApolloClient.Builder().serverUrl(server.url).build()),
            module.provideLocationSharingSessionRetryPolicy(SubscriptionRetrySettingsImpl(0, 0, 1)),
            module.provideLocationSharingRequestRetryPolicy(GraphQLRetrySettingsImpl(0, 0, 1.0, emptyList(), 1)),
            module.provideLocationSharingOfflineDataSource(
                { LocationSharingDatabaseModule.provideLocationSharingDatabase(app).sessionDao() }, Dispatchers.IO),
            { app.defaultPreferences }, stub<ConnectivityUtils> { null }, Dispatchers.IO,
        )
        // Only getLocalOverrideStrategy varies; both setters do nothing and getLocalOverride
        // always emits null.
        val overrides = object : LocalFeatureOverridesRepository {
            override suspend fun setLocalOverrideStrategy(localOverrideId: String, overrideStrategy: LocalBooleanFeatureOverrideStrategy) = Unit
            override suspend fun setLocalOverride(localOverrideId: String, overrideString: String) = Unit
            override fun getLocalOverride(localOverrideId: String): Flow<String?> = flowOf(null)
            // For example, with initiate = true and the id "local_location_sharing_mvp_initiate"
            // this emits FORCE_ENABLE; any other id, or initiate = false, gets DEFER.
            override fun getLocalOverrideStrategy(localOverrideId: String) = flowOf(
                if (initiate && localOverrideId == "local_location_sharing_mvp_initiate") LocalBooleanFeatureOverrideStrategy.FORCE_ENABLE
                else LocalBooleanFeatureOverrideStrategy.DEFER,
            )
        }
        // Every fetch returns without waiting: fetchAndAwaitTreatment echoes its defaultValue and
        // the boolean and config variants carry null, so the timeout argument is never waited out.
        val splits = object : FeatureTreatmentRepository {
            override val treatmentPlanUpdatedAt = flowOf(0L)
            override suspend fun fetchAndAwaitTreatment(key: String, defaultValue: Boolean, timeout: Duration, featureGateAttributes: Map<String, Any?>) =
                FeatureTreatment(defaultValue)
            override suspend fun fetchAndAwaitTreatmentBoolean(key: String, timeout: Duration, featureGateAttributes: Map<String, Any?>) =
                FeatureTreatment<Boolean?>(null)
            override suspend fun fetchAndAwaitTreatmentWithConfig(key: String, timeout: Duration, featureGateAttributes: Map<String, Any?>) =
                FeatureTreatment<String?>(null)
        }
        // Access is decided from the factory's splits and overrides; the viewer stub returns null
        // for every call.
        val access = LocationSharingFeatureAccessHelper(
            LocationSharingFeatureAccessFactory(splits, overrides, Dispatchers.IO), stub<ViewerRepository> { null }, Dispatchers.IO,
        )
        // GetDeviceIdUseCase is the real one, so the device id the session reports can be
        // recomputed by the test and compared with the server's member.
        return LocationSharingSessionViewModel(access, repository, stub<UserRepository> { null }, GetDeviceIdUseCase(app))
    }

    /**
     * Polls get(): each round first idles the main looper for 10 ms so posted work runs, returns
     * the first non-null result, and otherwise fails with "timed out" once 10 000 ms have passed
     * since the call, sleeping 20 ms between rounds so IO-dispatcher work can progress.
     */
    private fun <T : Any> await(get: () -> T?): T {
        val deadline = System.currentTimeMillis() + 10_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(10))
            get()?.let { return it }
            check(System.currentTimeMillis() < deadline) { "timed out" }
            Thread.sleep(20)
        }
    }

    /**
     * Open sessions are the tracker's session objects whose "endDate" is a JSON null.
     */
    private fun SupergraphServer.openSessions() = tracker.sessions().filter { it.get("endDate").isJsonNull }

    @Test fun aMemberStartsASessionOnTheServerAndEndsIt() = SupergraphServer(tmp.newFile("prefs.json").apply { writeText("[]") }).start().use { server ->
        val viewModel = sessionViewModel(server, initiate = true)
        viewModel.startSession()

        // A started session shows as Idle carrying metadata; the safe cast yields null for other
        // states and the metadata is null until the server answered, so the wait covers both.
        val metadata = await { (viewModel.sessionState.value as? SessionUiState.Idle)?.metadata }
        val stored = server.openSessions().single()
        assertEquals(stored.get("id").asString, metadata.id)
        // The server's one member of the session must carry this device's id.
        assertEquals(GetDeviceIdUseCase(app)(), stored.getAsJsonArray("members").single().asJsonObject.get("deviceId").asString)
        assertEquals(LocationSharingServiceAction.Start(metadata.id), viewModel.locationServiceFlow.value)
        // takeIf { it } turns false into null, so this waits until the view model reports the
        // viewer as owner.
        await { viewModel.viewerIsSessionOwner().takeIf { it } }

        viewModel.endLocationSharingSession(origin = null)
        // Ending is confirmed by the service flow reaching Stop, and only then are the server and
        // state checked.
        await { viewModel.locationServiceFlow.value.takeIf { it == LocationSharingServiceAction.Stop } }
        assertTrue(server.openSessions().isEmpty())
        // After ending, the state equals a default Idle(), that is one without the session's
        // metadata.
        assertEquals(SessionUiState.Idle(), viewModel.sessionState.value)
    }

    @Test fun withoutTheInitiateRolloutNoSessionIsStarted() = SupergraphServer(tmp.newFile("prefs.json").apply { writeText("[]") }).start().use { server ->
        val viewModel = sessionViewModel(server, initiate = false)
        viewModel.startSession()
        // With no event to wait for, the test sleeps a fixed 500 ms and idles once; it shows that
        // nothing was created within that window.
        Thread.sleep(500)
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(10))
        // Checks every session the tracker holds, not only open ones.
        assertTrue(server.tracker.sessions().isEmpty())
        assertEquals(SessionUiState.Idle(), viewModel.sessionState.value)
    }

    @Test fun aSecondSessionIsRefusedUntilTheMemberLeavesTheFirst() = SupergraphServer(tmp.newFile("prefs.json").apply { writeText("[]") }).start().use { server ->
        val first = sessionViewModel(server, initiate = true).apply { startSession() }
        val firstId = await { (first.sessionState.value as? SessionUiState.Idle)?.metadata?.id }
        // The second view model shares the app's database, preferences and device id with the
        // first, as the same member on the same server would.
        val second = sessionViewModel(server, initiate = true)
        second.startSession()

        // The refusal arrives on sessionErrorState as ForbiddenExistingSessions, listing the first
        // session's id.
        val refused = await { second.sessionErrorState.value as? LocationSharingError.ForbiddenExistingSessions }
        assertEquals(listOf(firstId), refused.otherSessions)
        // Joining the new one: the other session is ended (this member owns it) and a new one starts.
        kotlinx.coroutines.runBlocking { exitSessionAndRetry(firstId, second, refused.followUpAction!!, isOwner = true) }
        val secondId = await { (second.sessionState.value as? SessionUiState.Idle)?.metadata?.id }
        // Afterwards exactly the second session is open, so the first one was ended by the call.
        assertEquals(listOf(secondId), server.openSessions().map { it.get("id").asString })
    }

    @Test fun anotherMembersPositionReachesTheSessionThroughItsSubscription() =
        SupergraphServer(tmp.newFile("prefs.json").apply { writeText("[]") }, accountOf = { if (it == "bob") "bob" else null }).start().use { server ->
        server.identityUsers = IdentityUsers(tmp.newFile("users.tsv").apply { writeText("bob\tbob@example.com\tBob Marsh\n") })
        val viewModel = sessionViewModel(server, initiate = true)
        viewModel.startSession()
        val sessionId = await { (viewModel.sessionState.value as? SessionUiState.Idle)?.metadata?.id }
        // Bob joins through the session's subscription (as accepting the invitation) and reports where he is
        val bob = ApolloClient.Builder().serverUrl(server.url).addHttpHeader("Authorization", "Bearer bob")
            .subscriptionNetworkTransport(WebSocketNetworkTransport.Builder().serverUrl(server.url.replace("http:", "ws:")).addHeader("Authorization", "Bearer bob").build())
            .build()
        val bobApi = LocationSharingApiGraphQLImpl(bob)
        // Collecting the subscription on an IO scope is what joins the session; it runs until
        // cancelled in finally.
        val following = CoroutineScope(Dispatchers.IO).launch {
            bobApi.subscribe(sessionId, Optional.present("bob-device"), Optional.Absent, Optional.Absent).toFlow().collect {}
        }
        try {
            // Two members on the open session means the subscription has joined it.
            await { server.openSessions().single().getAsJsonArray("members").size().takeIf { it == 2 } }
            kotlinx.coroutines.runBlocking {
                // One location report for the session from the joining device, at latitude 45.68
                // and longitude −111.04.
                bobApi.createLocations(listOf(CreatedLocationReportRequestDto(LocationUpdate(45.68, -111.04, 1500.0, 5.0), sessionId, "SESSION", ZonedDateTime.now(), "bob-device")))
            }
            // Waits for the other account to appear among the session's members with at least one
            // point.
            val member = await { viewModel.otherMembersState.value.firstOrNull { it.id == "bob" && !it.points.isNullOrEmpty() } }
            // A 1e-9 delta checks the coordinates came back unchanged.
            assertEquals(45.68, member.points!!.first().latitude, 1e-9)
            assertEquals(-111.04, member.points!!.first().longitude, 1e-9)
            // Bob is named by his account
            assertEquals("Bob Marsh", member.name)
        } finally {
            // Cancelling the collector and closing the client in finally ends the web socket
            // before use closes the server.
            following.cancel()
            bob.close()
        }
    }
}
