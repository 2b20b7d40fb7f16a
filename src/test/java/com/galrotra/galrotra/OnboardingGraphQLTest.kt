/*
 * Runs the onboarding mutation and query against a local SupergraphServer whose data file holds an
 * empty JSON list. The client is the Apollo client SupergraphModule configures, with the app's
 * normalized cache factory and cache keys. The mutation's device ID is checked both in the
 * response and in the server's recorded onboardingResults. The query must return an empty page
 * list with no errors.
 */
package com.galrotra.galrotra

import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.api.Optional
import com.galrotra.core.supergraph.di.SupergraphModule
import com.galrotra.stubserver.SupergraphServer
import com.galrotra.supergraph.CreateOnboardingResultMutation
import com.galrotra.supergraph.OnboardingResponseQuery
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The onboarding operations through the app's configured Apollo client against the supergraph stand-in. */
@RunWith(RobolectricTestRunner::class)
class OnboardingGraphQLTest {
    @get:Rule val tmp = TemporaryFolder()

    @Test fun resultIsKeptAndNoPagesAreServed() = SupergraphServer(tmp.newFile("prefs.json").apply { writeText("[]") }).start().use { server ->
        val base = ApolloClient.Builder().serverUrl(server.url).build()
        val client = SupergraphModule.provideConfiguredApolloClient(base,
            SupergraphModule.provideNormalizedCacheFactory(RuntimeEnvironment.getApplication()), SupergraphModule.provideCacheKeySpecifications())
        runBlocking {
            // Optional.absent() leaves the third argument out of the request; dataOrThrow fails on
            // errors or missing data.
            val sent = client.mutation(CreateOnboardingResultMutation(true, "device-1", Optional.absent())).execute().dataOrThrow()
            assertEquals("device-1", sent.createOnboardingResult.deviceID)
            assertEquals(true, server.onboardingResults.getValue("device-1").get("onboardingComplete").asBoolean)
            val pages = client.query(OnboardingResponseQuery()).execute()
            // This is null only when there is neither a transport exception nor a GraphQL error
            // list.
            assertEquals(null, pages.exception ?: pages.errors)
            assertEquals(emptyList<Any>(), pages.dataOrThrow().onboardingResponse.onboardingPages)
        }
        client.close()
    }
}
