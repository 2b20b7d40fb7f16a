/*
 * Runs the markups API built by UserCreatedContentNetworkModule against an in-process
 * AccountServer that maps bearer tokens to accounts. One test walks a waypoint through create,
 * duplicate create, update, a dated paged listing, cross-account listing, delete and a final read,
 * checking status codes and bodies.
 */
package com.galrotra.network

import com.galrotra.common.migration.MarkupType
import com.galrotra.network.di.UserCreatedContentNetworkModule
import com.galrotra.network.markups.converters.buildXGPSRequestBody
import com.galrotra.network.markups.models.APIMarkup
import com.galrotra.stubserver.AccountServer
import kotlinx.coroutines.runBlocking
import kotlinx.datetime.Instant
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

/** The markups API as UserCreatedContentNetworkModule builds it, against the API server stand-in. */
class MarkupsApiTest {
    /**
     * Every request carries Authorization: Bearer with the given token, which the server looks up
     * to find the account.
     */
    private fun client(token: String) = OkHttpClient.Builder()
        .addInterceptor { chain -> chain.proceed(chain.request().newBuilder().header("Authorization", "Bearer $token").build()) }
        .build()

    private fun waypoint(name: String, updated: String) = APIMarkup(
        contentItemId = "wp-1", name = name, created = Instant.parse("2026-12-01T10:00:00Z"), updated = Instant.parse(updated),
        geoJson = buildJsonObject { put("type", "Feature") }, featureType = MarkupType.WAYPOINT,
    )

    /**
     * The lambda maps t1 to ann, t2 to bob and any other token to null; use stops the server when
     * the block ends.
     */
    @Test fun savedWaypointIsListedUpdatedAndKeptPerAccount() = AccountServer({ mapOf("t1" to "ann", "t2" to "bob")[it] }).start().use { server ->
        val url = (server.baseUrl + "v1/").toHttpUrl()
        val ann = UserCreatedContentNetworkModule.providesMarkupsAPI(client("t1"), url)
        val bob = UserCreatedContentNetworkModule.providesMarkupsAPI(client("t2"), url)
        val stranger = UserCreatedContentNetworkModule.providesMarkupsAPI(client("nobody"), url)
        runBlocking {
            assertEquals(201, ann.saveWaypoint(waypoint("Camp", "2026-12-01T10:00:00Z").buildXGPSRequestBody()).execute().code())
            // A second create of the same markup is a conflict, which the sync worker turns into an update.
            assertEquals(409, ann.saveWaypoint(waypoint("Camp", "2026-12-01T10:00:00Z").buildXGPSRequestBody()).execute().code())
            assertEquals(200, ann.updateWaypoint("wp-1", waypoint("Camp 2", "2026-12-02T10:00:00Z").buildXGPSRequestBody()).execute().code())

            // fromDate lies after the creation time, so wp-1 is expected here only because its
            // update moved updated to 2 December.
            val page = ann.getPagedWaypointsAsync(limit = 10, continuationToken = null, fromDate = "2026-12-01T12:00:00Z")
            assertEquals(listOf("wp-1" to "Camp 2"), page.body()!!.map { it.uuid to it.name })
            // No onx-page-cursor header means there is no further page; one item fits within the
            // limit of 10.
            assertNull(page.headers()["onx-page-cursor"])
            // bob gets an empty list rather than an error, so markups are kept per account.
            assertEquals(emptyList<APIMarkup>(), bob.getPagedWaypointsAsync(null, null, null).body())
            assertEquals(401, stranger.getPagedWaypointsAsync(null, null, null).code())

            assertEquals(204, ann.deleteWaypoint("wp-1").execute().code())
            assertEquals(404, ann.getWaypoint("wp-1").execute().code())
        }
    }
}
