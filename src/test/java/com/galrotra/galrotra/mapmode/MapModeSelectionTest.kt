package com.galrotra.galrotra.mapmode

import com.galrotra.core.measurement.UnitSystem
import com.galrotra.galrotra.account.ViewerRepository
import com.galrotra.galrotra.data.state.MapModeState
import com.galrotra.galrotra.featurequery.richcontent.richcontent.RichContentRepository
import com.galrotra.galrotra.layers.simple.LayerPreferenceRepository
import com.galrotra.galrotra.layers.simple.LayerPreferenceRepositoryImpl
import com.galrotra.galrotra.mapmode.savedfilters.MapModeFilterDataSaverImpl
import com.galrotra.galrotra.preferences.PreferencesDatasource
import com.galrotra.galrotra.retrofit.graphql.GraphQLClient
import com.galrotra.galrotra.variantconfig.VariantConfigContract.ActivityType
import com.galrotra.map.MapMode
import com.galrotra.map.plugins.FilterValue
import java.lang.reflect.Proxy
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import timber.log.Timber

/**
 * Choosing a map mode changes the filters the rich content and the map use, and the choice and
 * the user's filters come back on the next start.
 */
@RunWith(RobolectricTestRunner::class)
class MapModeSelectionTest {
    private val viewer = Proxy.newProxyInstance(
        ViewerRepository::class.java.classLoader, arrayOf(ViewerRepository::class.java),
    ) { _, method, _ ->
        when (method.name) {
            "getUserId" -> "user-1"
            // the layer preferences ask for it once they hold this user's choices (left by another test's app)
            "getSubscription" -> null
            else -> throw UnsupportedOperationException(method.name)
        }
    } as ViewerRepository

    private val app = RuntimeEnvironment.getApplication()

    // One saver and one layer preference store, as the app's graph holds one each (a DataStore allows one per file).
    private val saver = MapModeFilterDataSaverImpl(app, viewer, UserUnitsUseCase(PreferencesDatasource(app), Dispatchers.IO))
    private val layerPreferenceStore = LayerPreferenceRepositoryImpl(app, viewer)

    private fun start(scope: CoroutineScope, layerPreferences: LayerPreferenceRepository = layerPreferenceStore): RichContentRepository {
        return RichContentRepository(
            GraphQLClient(Proxy.newProxyInstance(javaClass.classLoader, arrayOf(com.galrotra.core.supergraph.SupergraphClient::class.java)) { _, m, _ -> throw UnsupportedOperationException(m.name) } as com.galrotra.core.supergraph.SupergraphClient),
            viewer, saver, layerPreferences, app, scope,
        )
    }

    @Test fun choosingAModeChangesTheFiltersInForceAndIsRestored() = runBlocking {
        // A start that fails logs why and falls back to plain DIRT: the restart's check shows what was logged.
        val failures = java.util.Collections.synchronizedList(mutableListOf<String>())
        val tree = object : Timber.Tree() {
            override fun log(priority: Int, tag: String?, message: String, t: Throwable?) { t?.let { failures += it.stackTraceToString() } }
        }
        Timber.plant(tree)
        val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
        val repository = start(scope)
        repository.initializationComplete.await()
        // First start: DIRT with all of its activities on.
        assertEquals(MapModeState.Known(MapMode.DIRT), repository.currentMode.value)
        assertEquals(listOf(ActivityType.HIKE, ActivityType.BACKPACK), repository.mapModeFilterConfig.value!!.onActivities)

        val mtb = MapModeFilterConfig(
            mapMode = MapMode.MTB,
            onActivities = listOf(ActivityType.MTB),
            trailLengthRange = MapModeRangeConfig(2f..10f, 3218f..16093f),
            difficulty = listOf("easy"),
        )
        repository.saveCurrentMapMode(newMapMode = mtb, pushToMap = true)
        assertEquals(MapMode.MTB, repository.getCurrentModeOrNull())
        val forMap = repository.mapModeFilterConfig.value!!.toGenericFilterConfig()
        assertEquals(FilterValue.StringValue("MTB"), forMap["mapMode"])
        assertEquals(FilterValue.StringListValue(listOf("easy")), forMap["difficulty"])
        assertEquals(UnitSystem.DEFAULT, repository.mapFilterDataSaver.fetchData()!!.unitSystem)
        scope.cancel()

        // Next start: the chosen mode comes back with its filters.
        val nextScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
        val restarted = start(nextScope)
        restarted.initializationComplete.await()
        Timber.uproot(tree)
        assertEquals("start failures: $failures", mtb, restarted.mapModeFilterConfig.value)
        nextScope.cancel()
    }

    @Test fun aFailedStartFallsBackToDirtAndStillReleasesFetches() = runBlocking {
        val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
        val unreadable = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(LayerPreferenceRepository::class.java)) { _, m, _ ->
            throw IllegalStateException("layer preferences unreadable: ${m.name}")
        } as LayerPreferenceRepository
        val repository = start(scope, unreadable)
        // The start fails while restoring layer choices; fetches are not held up, and plain DIRT is in force.
        withTimeout(10_000) { repository.initializationComplete.await() }
        assertEquals(MapModeFilterConfig(mapMode = MapMode.DIRT), repository.mapModeFilterConfig.value)
        scope.cancel()
    }
}
