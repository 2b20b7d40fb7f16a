/*
 * Wires a real LayerContainer to ObserveSlopeAngleLegendVisibleUseCase over an LmsClient and
 * LMSRepository. Their HTTP is answered by an interceptor that reports the slope-angle layer as
 * on. Two observers run as child coroutines of runBlocking while layerLegendData is checked as the
 * legend flag and the layer's state change. The children are cancelled at the end so runBlocking
 * can return.
 */
package com.galrotra.galrotra.layers

import com.galrotra.galrotra.layers.layercontainer.LayerContainer
import com.galrotra.galrotra.layers.layercontainer.usecase.ObserveSlopeAngleLegendVisibleUseCase
import galrotra.layermanagementservice.api.LmsClient
import galrotra.layermanagementservice.api.network.LmsRemoteDataSource
import galrotra.layermanagementservice.api.repository.LMSRepository
import galrotra.layermanagementservice.api.repository.LmsCache
import galrotra.layermanagementservice.api.split.LMSSplitProvider
import java.nio.file.Files
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The slope angle legend shows while the slope angle layer is on, and hides while a screen covers it. */
@RunWith(RobolectricTestRunner::class)
class LayerLegendTest {
    /**
     * GETs report slope-angle as on with no tags, and PUTs get an empty JSON object with status
     * 200.
     */
    private val client = OkHttpClient.Builder().addInterceptor { chain ->
        val body = if (chain.request().method == "PUT") "{}" else
            """{"tags": [], "user_layers": [{"user_layer_id": "slope-angle", "layer_on": true, "tag_ids": []}]}"""
        Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK")
            .body(body.toResponseBody("application/json".toMediaType())).build()
    }.build()

    /**
     * Fixed split values: phase 2 is ENABLED, both booleans are true, and initialize and
     * disablePhase2 do nothing.
     */
    private object Split : LMSSplitProvider {
        override val phase2State = LMSSplitProvider.Phase2State.ENABLED
        override val phase1Enabled = true
        override val isUseLayerManagementService = true
        override suspend fun initialize() = Unit
        override suspend fun disablePhase2() = Unit
    }

    @Test fun slopeAngleLegendFollowsTheLayer() = runBlocking {
        val repository = LMSRepository(
            LmsRemoteDataSource(client, "https://lms.example/".toHttpUrl()),
            LmsCache(Files.createTempDirectory("lms").toFile()),
        ) { _, _ -> false }
        val container = LayerContainer(ObserveSlopeAngleLegendVisibleUseCase(LmsClient(Split, repository)))
        // Both observers are launched before any wait, so layerLegendData can change while the
        // test is watching it.
        launch { container.observeLmsSlopeAngle() }
        launch { container.observeSlopeAngleLayerOn() }

        // Waits up to 5 seconds for the first visible legend data; withTimeout throws if none
        // arrives.
        val shown = withTimeout(5_000) { container.layerLegendData.first { it.isVisible() } }
        assertEquals(LayerContainer.LayerLegend.SLOPE_ANGLE.drawableId, shown.drawableId)

        // Hiding the legend, as when a screen covers it, hides the data even though the layer is
        // still on.
        container.updateLayerLegendVisibility(false)
        withTimeout(5_000) { container.layerLegendData.first { !it.isVisible() } }

        // The layer is turned off before the legend is allowed again, so allowing it must not show
        // it.
        repository.toggleLayerVisibility(setOf("slope-angle"), false)
        container.updateLayerLegendVisibility(true)
        // A value that should stay hidden has no change to wait for, so a fixed 300 ms gives the
        // observers time to act before the check.
        delay(300)
        assertFalse(container.layerLegendData.value.isVisible())
        // runBlocking waits for its children, so any observers still running are cancelled to let
        // the test end.
        coroutineContext.cancelChildren()
    }
}
