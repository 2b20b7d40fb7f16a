/*
 * Checks RichContentRepository's fetch by id with no network. An Apollo client whose transport
 * answers ByIdQuery in process sits behind a SupergraphClient built as a dynamic proxy. Every
 * other collaborator is a proxy that throws on any call, so touching one fails the test. The test
 * asks for one place and compares the transport's request log and the parsed fields with the
 * answer it sent.
 */
package com.galrotra.galrotra.featurequery

import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.api.ApolloRequest
import com.apollographql.apollo.api.ApolloResponse
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.json.jsonReader
import com.apollographql.apollo.api.parseResponse
import com.apollographql.apollo.network.NetworkTransport
import com.galrotra.core.supergraph.SupergraphClient
import com.galrotra.galrotra.account.ViewerRepository
import com.galrotra.galrotra.featurequery.richcontent.richcontent.RichContentRepository
import com.galrotra.galrotra.layers.simple.LayerPreferenceRepository
import com.galrotra.galrotra.mapmode.savedfilters.MapModeFilterDataSaver
import com.galrotra.galrotra.retrofit.graphql.GraphQLClient
import android.app.Application
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import com.galrotra.supergraph.ByIdQuery
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.runBlocking
import okio.Buffer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import java.lang.reflect.Proxy

/** A place fetched by id through the repository comes from the GraphQL answer to ByIdQuery. */
class RichContentRepositoryTest {
    /**
     * Ids of each ByIdQuery the transport executed, in order; the test expects exactly one.
     */
    private val requested = mutableListOf<String>()

    /** Answers ByIdQuery with a place carrying the asked id, as the supergraph would. */
    private val transport = object : NetworkTransport {
        // Only ByIdQuery is handled: the cast throws for any other operation.
        override fun <D : Operation.Data> execute(request: ApolloRequest<D>): Flow<ApolloResponse<D>> = flow {
            val id = (request.operation as ByIdQuery).id
            requested += id
            // The answer echoes the asked id, so the id on the returned place ties it to this
            // request.
            val json = """{"data":{"place":{"__typename":"Place","id":"$id","name":"Poison Spider","category":"route",
                "source":"kg","versionDate":"2026-01-01","route":null,"attachments":{"__typename":"Attachments","photos":[]},
                "attributes":{"__typename":"Attributes","blurb":"Slickrock"},"geometry":{"__typename":"Geometry","type":"Point",
                "coordinates":[-109.6,38.5],"geobuf":"","pointOnSurface":{"__typename":"Point","lat":38.5,"lon":-109.6}}}}}"""
            // Parses the JSON with the request's own operation and uuid, then emits it as the
            // single response.
            emit(request.operation.parseResponse(Buffer().writeUtf8(json).jsonReader(), request.requestUuid))
        }

        override fun dispose() = Unit
    }

    /**
     * Builds an instance of interface T that routes every method call to answer, passing the
     * method's name and arguments. Whatever answer returns becomes the call's result.
     */
    private inline fun <reified T> only(crossinline answer: (String, Array<Any?>?) -> Any?): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, args -> answer(method.name, args) } as T

    @Test fun fetchByIdReturnsThePlaceTheServerAnswers() = runBlocking {
        val apollo = ApolloClient.Builder().networkTransport(transport).build()
        // Only query is answered, by handing its first argument, the ByIdQuery, straight to the
        // Apollo client.
        val supergraph = only<SupergraphClient> { name, args ->
            if (name == "query") apollo.query(args!![0] as ByIdQuery) else throw UnsupportedOperationException(name)
        }
        // Its own start (restoring the map mode) stays off: the scope it starts on is cancelled.
        val repository = RichContentRepository(
            GraphQLClient(supergraph), only<ViewerRepository> { name, _ -> throw UnsupportedOperationException(name) },
            only<MapModeFilterDataSaver> { name, _ -> throw UnsupportedOperationException(name) },
            only<LayerPreferenceRepository> { name, _ -> throw UnsupportedOperationException(name) },
            Application(), CoroutineScope(Job().apply { cancel() }),
        )
        // Completed before the first fetch, because the repository's own start is held off.
        repository.initializationComplete.complete(Unit)

        // The !! fails at once if no place comes back for the id.
        val place = repository.getRichContentPlaceById("place-42")!!
        // A single entry shows the fetch went through the transport exactly once.
        assertEquals(listOf("place-42"), requested)
        assertEquals(listOf("place-42", "Poison Spider", "route"), listOf(place.id, place.name, place.category))
        // The answer's pointOnSurface lat of 38.5 must reach latitude exactly, since the delta is
        // 0.0.
        assertEquals(38.5, place.geometry.pointOnSurface.latitude, 0.0)
        assertEquals("Slickrock", place.attributes.blurb)
        // route was null in the answer, so it stays null on the place.
        assertNull(place.route)
        // Releases the client's resources after the checks.
        apollo.close()
    }
}
