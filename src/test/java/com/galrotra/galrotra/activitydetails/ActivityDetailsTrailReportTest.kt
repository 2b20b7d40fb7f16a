package com.galrotra.galrotra.activitydetails

import android.content.Context
import android.os.Looper
import android.view.ViewGroup
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.platform.ViewRootForTest
import com.galrotra.data.purchase.domain.model.Subscription
import com.galrotra.data.purchase.impl.SubscriptionImpl
import com.galrotra.galrotra.MainActivity
import com.galrotra.galrotra.R
import com.galrotra.galrotra.findText
import com.galrotra.galrotra.goOnline
import com.galrotra.galrotra.map.ONXGenericMap
import com.galrotra.galrotra.tap
import com.galrotra.galrotra.type
import com.galrotra.map.mapbox.ONXMapboxView
import com.galrotra.stubserver.SupergraphServer
import com.mapbox.geojson.Feature
import com.mapbox.geojson.LineString
import com.mapbox.geojson.Point
import com.mapbox.maps.extension.style.layers.addLayer
import com.mapbox.maps.extension.style.layers.generated.LineLayer
import com.mapbox.maps.extension.style.sources.addSource
import com.mapbox.maps.extension.style.sources.generated.GeoJsonSource
import kotlinx.coroutines.flow.MutableStateFlow
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import androidx.work.Configuration
import androidx.work.ListenableWorker
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import androidx.work.workDataOf
import com.galrotra.galrotra.trailreports.offline.SubmitReportOfflineWorker
import java.io.File
import java.util.UUID
import java.util.concurrent.Executors
import kotlinx.coroutines.Dispatchers
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

/** A member adds a trail report from a route's overview: it reaches the supergraph and is listed; made offline, it is kept and sent once back online. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h2000dp")
class ActivityDetailsTrailReportTest {
    @get:Rule val tmp = TemporaryFolder()
    private val app = RuntimeEnvironment.getApplication()
    private var shown: MainActivity? = null

    @OptIn(ExperimentalComposeUiApi::class)
    private fun <T : Any> await(what: String, value: () -> T?): T {
        val deadline = System.currentTimeMillis() + 15_000
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            ((shown?.overlayFragment?.view as? ViewGroup)?.getChildAt(0) as? ViewRootForTest)?.measureAndLayoutForTest()
            value()?.let { return it }
            Thread.sleep(10)
        }
        throw AssertionError("timed out waiting for $what: " + shown?.window?.decorView?.let { com.galrotra.galrotra.dump(it) })
    }

    private fun server() = SupergraphServer(
        tmp.newFile("prefs.json").apply { writeText("[]") },
        placesFile = tmp.newFile("places.json").apply {
            writeText("""{"hikeRoutes":[{"__typename":"HikeRoute","id":"static-bear","identifiers":["urn:kg:static-bear"],"name":"Bear Creek Trail",
                "summary":"A shaded climb along the creek.","length":3200.0,"elevationGain":350.0,"photos":[],
                "location":{"type":"Point","coordinates":[-110.5,44.6]},"geometry":{"type":"LineString","coordinates":[[-110.5,44.6],[-110.49,44.61]]},
                "publisher":{"__typename":"GuidePublisher","id":"pub-1","icon":null,"name":"Trail Guides Co"},
                "richPlace":{"__typename":"RichPlace","id":"kg-static-bear","attributes":{"__typename":"RichPlaceAttributes","needToKnow":"Bring bear spray."}},"nearbyRoutesConnection":{"__typename":"RouteConnection","edges":[]}}]}""")
        },
    ).start()

    /** The route's overview, for a member, its trail report tile tapped: the route's reports with the form open. */
    @Suppress("UNCHECKED_CAST")
    private fun openReportForm(server: SupergraphServer): MainActivity {
        goOnline()
        app.getSharedPreferences(app.getString(R.string.pref_employee_shared_preferences_name), Context.MODE_PRIVATE).edit()
            .putString(app.getString(R.string.pref_employee_local_supergraph_server), server.url).commit()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get().also { shown = it }
        val map = main.findViewById<ONXGenericMap>(R.id.map_view)!!.map as ONXMapboxView
        await("map ready") { main.mapRepository.mapReady.value.takeIf { it } }
        // The stand-in account server sells no membership, so the member is made one here.
        (main.viewerRepository.javaClass.getDeclaredField("_subscription").apply { isAccessible = true }
            .get(main.viewerRepository) as MutableStateFlow<Subscription>).value = SubscriptionImpl(Subscription.Type.MEMBERSHIP(Subscription.Level.PREMIUM))
        val trail = Feature.fromGeometry(LineString.fromLngLats(listOf(Point.fromLngLat(-110.501, 44.6), Point.fromLngLat(-110.499, 44.6)))).apply {
            addStringProperty("data:kg_id", "kg-static-bear")
            addStringProperty("data:static_id", "static-bear")
            addStringProperty("data:onx:type", "HikeRoute")
        }
        map.style!!.addSource(GeoJsonSource.Builder("backcountry").data(trail.toJson()).build())
        map.style!!.addLayer(LineLayer("backcountry-adventure-lines", "backcountry").sourceLayer("rich_content_adventure_line"))
        map.mapboxMap.gesturesPlugin.mapClickListeners.toList().forEach { it.onMapClick(Point.fromLngLat(-110.5, 44.6)) }

        // The overview's trail report tile: no reports yet; it opens the route's reports with the form.
        await("overview") { findText(main, "A shaded climb along the creek.") }
        tap(main, await("tile") { main.getString(R.string.trail_reports_no_reports).takeIf { findText(main, it) != null } })
        await("form") { findText(main, main.getString(R.string.fq_trail_report_submit)) }
        tap(main, main.getString(R.string.fq_trail_status_some_issues))
        type(main, main.getString(R.string.fq_trail_report_description), "Downed tree at mile 2")
        return main
    }

    private fun kept() = File(tmp.root, "prefs.json.trailreports.json").takeIf { it.exists() }?.readText().orEmpty()

    @Test fun aMemberAddsATrailReportFromARoutesOverview() = server().use { server ->
        val main = openReportForm(server)
        tap(main, main.getString(R.string.fq_trail_report_submit))

        // Once the supergraph has it, the route's reports are read again and list it.
        await("report listed") { findText(main, "Downed tree at mile 2")?.takeIf { findText(main, main.getString(R.string.fq_trail_report_submit)) == null } }
        assertTrue(kept(), "kg-static-bear" in kept() && "SOME_ISSUES" in kept())

        // Back on the overview, the tile shows the route's latest report.
        tap(main, main.getString(R.string.activity_details_back))
        await("tile") { findText(main, main.getString(R.string.fq_trail_status_some_issues)) }
        Unit
    }

    @Test fun aReportMadeOfflineIsSentOnceBackOnline() = server().use { server ->
        val main = openReportForm(server)
        main.connectivityUtils.toggleOfflineMode(true)
        await("offline") { Unit.takeIf { !main.connectivityUtils.online } }
        tap(main, main.getString(R.string.fq_trail_report_submit))

        // Offline the report is kept on the device and its sending queued; the supergraph has nothing yet.
        await("kept") { findText(main, main.getString(R.string.trail_report_kept_offline)) }
        await("queued") { WorkManager.getInstance(app).getWorkInfosForUniqueWork("SubmitReportOfflineWorker1").get().singleOrNull() }
        assertFalse("Downed tree" in kept())

        // Back online, the app's worker factory makes the worker, which sends it.
        main.connectivityUtils.toggleOfflineMode(false)
        await("online") { Unit.takeIf { main.connectivityUtils.online } }
        val factory = (app as Configuration.Provider).workManagerConfiguration.workerFactory
        val executor = Executors.newSingleThreadExecutor()
        val params = WorkerParameters(
            UUID.randomUUID(), workDataOf("REPORT_ID" to 1L), emptyList(), WorkerParameters.RuntimeExtras(), 0, 0,
            executor, Dispatchers.Default, WorkManagerTaskExecutor(executor), factory, { _, _, _ -> error("no progress") }, { _, _, _ -> error("no foreground") },
        )
        val result = factory.createWorkerWithDefaultFallback(app, SubmitReportOfflineWorker::class.java.name, params)!!.startWork()
        assertEquals(ListenableWorker.Result.success(), await("sent") { result.takeIf { it.isDone }?.get() })
        assertTrue(kept(), "kg-static-bear" in kept() && "Downed tree at mile 2" in kept())
        executor.shutdown()
    }
}
