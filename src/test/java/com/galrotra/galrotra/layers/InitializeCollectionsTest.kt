/*
 * Runs the real LMSRepository over an OkHttp client whose interceptor answers every request
 * itself. Reads get the user-layers JSON below, while PUT bodies are recorded in sent and can be
 * made to fail with 503. The first test enables the wa collection through InitializeCollections,
 * then checks which layers and tags are on and how many PUTs went out. The second fails one
 * toggle, then checks that the last PUT lists only the newest layer. Each test builds its
 * repository on a fresh temporary cache directory.
 */
package com.galrotra.galrotra.layers

import com.galrotra.galrotra.layers.lms.hunt.InitializeCollections
import galrotra.layermanagementservice.api.network.LmsRemoteDataSource
import galrotra.layermanagementservice.api.repository.LMSRepository
import galrotra.layermanagementservice.api.repository.LmsCache
import java.nio.file.Files
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Enabling a collection turns on its default layer groups and default layers through the layer repository; a choice
 * the service took, even one sent along with a later choice, is not sent again.
 */
@RunWith(RobolectricTestRunner::class)
class InitializeCollectionsTest {
    /**
     * There is one collection tag, wa, and two group tags: gmu is shown by default and roads is
     * not. Of the four wa layers, only wa-public and wa-gmu should end up on. wa-extra is not a
     * default, and wa-roads is a default but its group roads is not.
     */
    private val userLayers = """
        {"tags": [
           {"tag_id": "wa", "type": "collection", "active": false},
           {"tag_id": "gmu", "type": "layer_group", "active": false, "metadata": {"show_by_default": true}},
           {"tag_id": "roads", "type": "layer_group", "active": false, "metadata": {"show_by_default": false}}],
         "user_layers": [
           {"user_layer_id": "wa-public", "layer_on": false, "show_by_default": true, "tag_ids": ["wa"]},
           {"user_layer_id": "wa-extra", "layer_on": false, "show_by_default": false, "tag_ids": ["wa"]},
           {"user_layer_id": "wa-gmu", "layer_on": false, "show_by_default": true,
            "tag_ids": ["wa", "gmu"]},
           {"user_layer_id": "wa-roads", "layer_on": false, "show_by_default": true,
            "tag_ids": ["wa", "roads"]}]}
    """.trimIndent()

    /**
     * The body of every PUT, in order, as UTF-8 text, including PUTs answered with 503.
     */
    private val sent = mutableListOf<String>()
    /**
     * While true, each PUT is answered with 503 but is still recorded in sent.
     */
    private var failSends = false

    private val client = OkHttpClient.Builder().addInterceptor { chain ->
        val request = chain.request()
        // Only PUT counts as a send; every other method gets the user-layers JSON.
        val body = if (request.method == "PUT") {
            // The body is written into an okio Buffer so it can be read as text. The chain is
            // never proceeded, so no request leaves the process.
            sent += okio.Buffer().also { request.body!!.writeTo(it) }.readUtf8()
            "{}"
        } else {
            userLayers
        }
        // On failure only the status code changes; the message and the body stay the same.
        Response.Builder().request(request).protocol(Protocol.HTTP_1_1).code(if (request.method == "PUT" && failSends) 503 else 200).message("OK")
            .body(body.toResponseBody("application/json".toMediaType())).build()
    }.build()

    @Test fun collectionDefaultsAreTurnedOn() = runBlocking {
        // The trailing lambda returns false for every pair of arguments.
        val repository = LMSRepository(
            LmsRemoteDataSource(client, "https://lms.example/".toHttpUrl()),
            LmsCache(Files.createTempDirectory("lms").toFile()),
        ) { _, _ -> false }

        // InitializeCollections is built and then invoked with the repository and the ids of the
        // collections to enable.
        InitializeCollections()(repository, listOf("wa"))

        val on = repository.getUserLayers().first().filter { it.layerOn }.map { it.userLayerId }.toSet()
        assertEquals(setOf("wa-public", "wa-gmu"), on)
        // The active tags are the collection and its default group gmu; roads stays inactive.
        assertEquals(setOf("wa", "gmu"), repository.allActiveTagsFlow.first())
        // Enabling wa has to produce exactly three recorded PUTs.
        assertEquals(3, sent.size)
    }

    @Test fun aChoiceSentAlongWithALaterOneIsNotSentAgain() = runBlocking {
        val repository = LMSRepository(
            LmsRemoteDataSource(client, "https://lms.example/".toHttpUrl()),
            LmsCache(Files.createTempDirectory("lms").toFile()),
        ) { _, _ -> false }

        // With sends failing, the wa-public toggle's PUT gets a 503.
        failSends = true
        repository.toggleLayerVisibility(setOf("wa-public"), true)
        failSends = false
        // Sends succeed again from here on, so this toggle's PUT is accepted.
        repository.toggleLayerVisibility(setOf("wa-extra"), true)
        // Only wa-gmu has been chosen since the last accepted send, so the final PUT should list
        // it alone.
        repository.toggleLayerVisibility(setOf("wa-gmu"), true)

        // The user_layer_id of each entry in the last recorded body's layers array is collected in
        // order.
        val layers = JSONObject(sent.last()).getJSONArray("layers")
        assertEquals(listOf("wa-gmu"), (0 until layers.length()).map { layers.getJSONObject(it).getString("user_layer_id") })
    }
}
