/*
 * Builds the app's configured Apollo client on a base client aimed at a local SupergraphServer.
 * The server is seeded with one enabled trip-alerts preference that uses PUSH. A mutation turns it
 * off, and the query that follows must read it back as disabled. The change therefore has to show
 * whether the answer comes from the server or from the normalized cache.
 */
package com.galrotra.galrotra

import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.api.Optional
import com.galrotra.core.supergraph.di.SupergraphModule
import com.galrotra.stubserver.SupergraphServer
import com.galrotra.supergraph.NotificationPreferencesQuery
import com.galrotra.supergraph.UpdateNotificationPreferenceMutation
import com.galrotra.supergraph.type.NotificationMethod
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The app's configured Apollo client (cache, persisted queries) against the supergraph stand-in. */
@RunWith(RobolectricTestRunner::class)
class SupergraphClientTest {
    @get:Rule val tmp = TemporaryFolder()
    private val app = RuntimeEnvironment.getApplication()

    @Test fun mutationIsReadBackByQuery() = SupergraphServer(tmp.newFile("prefs.json").apply {
        // The server reads its preference list from this file, so the query below expects exactly
        // this one entry.
        writeText("""[{"id":"trip-alerts","method":"PUSH","name":"Trip alerts","description":null,"availableMethods":["PUSH"],"enabled":true}]""")
    }).start().use { server ->
        // The module reads the address from R.string.supergraph_server_url; the base client is built the same way with the stand-in's.
        val base = ApolloClient.Builder().serverUrl(server.url).build()
        val client = SupergraphModule.provideConfiguredApolloClient(base, SupergraphModule.provideNormalizedCacheFactory(app),
            SupergraphModule.provideCacheKeySpecifications())
        runBlocking {
            val updated = client.mutation(UpdateNotificationPreferenceMutation("trip-alerts", Optional.present(NotificationMethod.PUSH), false)).execute()
            // exception is null when the request got a response that parsed.
            assertNull(updated.exception)
            assertEquals(false, updated.dataOrThrow().updateNotificationPreference.notificationPreferenceModel.enabled)
            // single fails unless exactly one preference comes back.
            val read = client.query(NotificationPreferencesQuery()).execute().dataOrThrow().notificationPreferences.single().notificationPreferenceModel
            // id, name and enabled are compared as one list, so a failure shows all three at once.
            assertEquals(listOf("trip-alerts", "Trip alerts", false), listOf(read.id, read.name, read.enabled))
            assertEquals(NotificationMethod.PUSH, read.method)
        }
        client.close()
    }
}
