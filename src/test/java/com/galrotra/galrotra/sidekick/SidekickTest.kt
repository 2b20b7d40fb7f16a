/*
 * Checks the Guide chat end to end: a SupergraphServer is loaded with a one-answer guide file, the
 * legacy layer library gets layer 123 in a turned-off collection pair, and a SidekickViewModel is
 * built by hand from real repositories plus two interface proxies. The view model first opens a
 * session and lists the guide's prompts; sending that prompt yields a reply whose layer and source
 * groups are checked; toggling the offered layer is then checked against the saved pair and the
 * recent-layers store. The steps must run in this order, since each waits on state the one before
 * produced.
 */
package com.galrotra.galrotra.sidekick

import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.cache.normalized.api.MemoryCacheFactory
import com.galrotra.core.network.connectivity.ConnectivityUtils
import com.galrotra.core.supergraph.di.SupergraphModule
import com.galrotra.galrotra.MainActivity
import com.galrotra.galrotra.bottomnavigation.BottomNavigationFragment
import com.galrotra.galrotra.layers.data.LayerModel
import com.galrotra.galrotra.layers.data.MyLayersCollectionLayerPair
import com.galrotra.galrotra.layers.simple.LayerPreferenceRepository
import com.galrotra.galrotra.layers.v2.data.MyLayerPairRepository
import com.galrotra.galrotra.layers.v2.data.RecentLayersRepository
import com.galrotra.galrotra.layers.v2.di.LayerLibraryModule
import com.galrotra.galrotra.sidekick.graphql.SidekickGraphQLClient
import com.galrotra.galrotra.sidekick.ui.SidekickMessage
import com.galrotra.galrotra.sidekick.ui.SidekickViewModel
import com.galrotra.galrotra.waitFor
import com.galrotra.hunt.layers.di.HuntLayersModule
import com.galrotra.stubserver.SupergraphServer
import java.lang.reflect.Proxy
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The Guide chat's view model (the bottom navigation's), against the supergraph stand-in's Guide and the legacy layer library. */
@RunWith(RobolectricTestRunner::class)
class SidekickTest {
    /**
     * Holds the prefs and guide files; JUnit deletes them after each test.
     */
    @get:Rule val tmp = TemporaryFolder()

    /**
     * Builds a dynamic proxy for interface T that answers each call by method name; a null answer
     * throws UnsupportedOperationException, so any method the lambda does not handle fails the
     * test loudly. Object methods such as toString pass through the same handler and throw too.
     */
    private inline fun <reified T> proxy(crossinline answer: (String) -> Any?): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, m, _ ->
            answer(m.name) ?: throw UnsupportedOperationException(m.name)
        } as T

    /**
     * One prompt and one answer matched by the keywords elk and winter: a group of two deep links,
     * to layers 123 and 456, and a group holding one web link.
     */
    private fun guideFile() = tmp.newFile("guide.json").apply {
        writeText("""{"prompts":["Where do elk winter?"],"howItWorks":"Answers from the layers.","legalDisclaimer":"Check the regulations.",
            "answers":[{"keywords":["elk","winter"],"text":"Elk winter on south-facing slopes.","resourceGroups":[
              {"description":"Elk range","resources":[{"resourceType":"DEEP_LINK","uri":"onxhunt://layer/123","description":"Elk range"},
                {"resourceType":"DEEP_LINK","uri":"onxhunt://layer/456","description":"Not in the library"}]},
              {"description":"Reading","resources":[{"resourceType":"WEB_LINK","uri":"https://example.org/elk","description":"Elk in winter"}]}]}]}""")
    }

    /**
     * The prefs file holds an empty JSON list.
     */
    @Test fun aReplyOffersTheLibrarysLayerAndTurnsItOn() = SupergraphServer(tmp.newFile("prefs.json").apply { writeText("[]") },
        sidekickFile = guideFile()).start().use { server ->
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Polls until the bottom navigation fragment is attached; its preferences data store backs
        // the recent-layers repository below.
        val bottomNavigation = waitFor { activity.supportFragmentManager.fragments.filterIsInstance<BottomNavigationFragment>().firstOrNull() }
        // The layer library holds layer 123 in a collection the user has, turned off.
        LayerModel.saveLayerModel(LayerModel().apply { layerId = 123; name = "Elk Range"; isHasAccess = true })
        // Created with false so the pair starts off; saving it lets the view model find it, and
        // its id is later expected as the layer's map selection id.
        val pair = MyLayersCollectionLayerPair.createMyLayersCollectionLayerPair("MT", LayerModel.getLayerForId(123)!!, false)
            .also { it.save() }

        // Its own cache in memory: a second SQLite helper on the app's cache file would race the app's client to create its table
        val apollo = SupergraphModule.provideConfiguredApolloClient(ApolloClient.Builder().serverUrl(server.url).build(),
            MemoryCacheFactory(), SupergraphModule.provideCacheKeySpecifications())
        // Shares the bottom navigation's data store, so the test reads back what the view model
        // writes.
        val recentLayers = RecentLayersRepository(bottomNavigation.preferencesDataStore)
        // Only connectivity, which always reports online, and layer preferences, which answer
        // nothing, are proxies; send and lmsClient are the activity's own, so a toggle reaches the
        // app's real stores.
        val viewModel = SidekickViewModel(
            proxy<ConnectivityUtils> { if (it == "getOnline") true else null },
            SidekickRepository(Dispatchers.IO, SidekickGraphQLClient(apollo)),
            activity.send,
            LayerLibraryModule.provideLayerRepository(Dispatchers.IO),
            recentLayers,
            MyLayerPairRepository(proxy<LayerPreferenceRepository> { null }),
            activity.lmsClient,
            HuntLayersModule.provideHuntLayersRepository(activity.lmsClient, Dispatchers.Default),
            Dispatchers.IO,
        )
        // The session id appears once the view model has opened a session with the server; the
        // prompts are read only after that.
        waitFor { viewModel.state.value.sessionId }
        assertEquals(listOf("Where do elk winter?"), viewModel.state.value.prompts)

        viewModel.onSendPrompt("Where do elk winter?")
        // Waits for a second message, the server's reply to the prompt.
        val reply = waitFor { viewModel.state.value.messages.getOrNull(1) }
        assertEquals("Elk winter on south-facing slopes.", reply.text)
        // The two !! and single() fail the test unless there is exactly one layer group holding
        // exactly one layer, even though the guide lists two deep links; layer 456 has no library
        // entry.
        val layer = reply.sidekickGroups!!.layersGroups!!.single().layers.single()
        // isSelected is false because the pair was saved off.
        assertEquals(listOf(123, pair.id, SidekickMessage.Layer.LayerType.LAYER, false, "Elk Range"),
            listOf(layer.layerId, layer.layerMapSelectionId, layer.layerType, layer.isSelected, layer.name))
        assertEquals("https://example.org/elk", reply.sidekickGroups!!.sourcesGroup!!.single().sources.single().url)

        // Turning the offered layer on turns the user's layer pair on and makes it a recent layer.
        viewModel.layerToggled(123)
        // The toggle is applied asynchronously, so this waits until the reply's layer reports
        // selected before reading the stores.
        waitFor { viewModel.state.value.messages[1].sidekickGroups!!.layersGroups!!.single().layers.single().takeIf { it.isSelected } }
        assertEquals(true, MyLayersCollectionLayerPair.getMyLayersCollectionLayerPairs().single().isOn)
        assertEquals(listOf(pair.id), runBlocking { recentLayers.fetchAllRecentMyLayerPairIds().first() })
        // Closed inside use, before the server shuts down.
        apollo.close()
    }
}
