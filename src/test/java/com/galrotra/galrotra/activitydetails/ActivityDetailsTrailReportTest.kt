package com.galrotra.galrotra.activitydetails

import com.galrotra.data.purchase.domain.model.Subscription
import com.galrotra.data.purchase.impl.SubscriptionImpl
import com.galrotra.galrotra.MainActivity
import com.galrotra.galrotra.R
import com.galrotra.galrotra.findText
import com.galrotra.galrotra.tap
import com.galrotra.galrotra.type
import com.galrotra.stubserver.SupergraphServer
import kotlinx.coroutines.flow.MutableStateFlow
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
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
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** A member adds a trail report from a route's overview: it reaches the supergraph and is listed; made offline, it is kept and sent once back online. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h2000dp")
class ActivityDetailsTrailReportTest {
    @get:Rule val tmp = TemporaryFolder()
    private val app = RuntimeEnvironment.getApplication()

    private fun server() = tmp.routesServer(route("static-bear", "Bear Creek Trail", "A shaded climb along the creek."))

    /** The route's overview, for a member, its trail report tile tapped: the route's reports with the form open. */
    @Suppress("UNCHECKED_CAST")
    private fun openReportForm(server: SupergraphServer): MainActivity {
        val main = tapRouteOnMap(server) { shown ->
            // The stand-in account server sells no membership, so the member is made one here.
            (shown.viewerRepository.javaClass.getDeclaredField("_subscription").apply { isAccessible = true }
                .get(shown.viewerRepository) as MutableStateFlow<Subscription>).value = SubscriptionImpl(Subscription.Type.MEMBERSHIP(Subscription.Level.PREMIUM))
        }

        // The overview's trail report tile: no reports yet; it opens the route's reports with the form.
        main.await("overview") { findText(main, "A shaded climb along the creek.") }
        tap(main, main.await("tile") { main.getString(R.string.trail_reports_no_reports).takeIf { findText(main, it) != null } })
        main.await("form") { findText(main, main.getString(R.string.fq_trail_report_submit)) }
        tap(main, main.getString(R.string.fq_trail_status_some_issues))
        type(main, main.getString(R.string.fq_trail_report_description), "Downed tree at mile 2")
        return main
    }

    private fun kept() = File(tmp.root, "prefs.json.trailreports.json").takeIf { it.exists() }?.readText().orEmpty()

    @Test fun aMemberAddsATrailReportFromARoutesOverview() = server().use { server ->
        val main = openReportForm(server)
        tap(main, main.getString(R.string.fq_trail_report_submit))

        // Once the supergraph has it, the route's reports are read again and list it.
        main.await("report listed") { findText(main, "Downed tree at mile 2")?.takeIf { findText(main, main.getString(R.string.fq_trail_report_submit)) == null } }
        assertTrue(kept(), "kg-static-bear" in kept() && "SOME_ISSUES" in kept())

        // Back on the overview, the tile shows the route's latest report.
        tap(main, main.getString(R.string.activity_details_back))
        main.await("tile") { findText(main, main.getString(R.string.fq_trail_status_some_issues)) }
        Unit
    }

    @Test fun aReportMadeOfflineIsSentOnceBackOnline() = server().use { server ->
        val main = openReportForm(server)
        main.connectivityUtils.toggleOfflineMode(true)
        main.await("offline") { Unit.takeIf { !main.connectivityUtils.online } }
        tap(main, main.getString(R.string.fq_trail_report_submit))

        // Offline the report is kept on the device and its sending queued; the supergraph has nothing yet.
        main.await("kept") { findText(main, main.getString(R.string.trail_report_kept_offline)) }
        main.await("queued") { WorkManager.getInstance(app).getWorkInfosForUniqueWork("SubmitReportOfflineWorker1").get().singleOrNull() }
        assertFalse("Downed tree" in kept())

        // Back online, the app's worker factory makes the worker, which sends it.
        main.connectivityUtils.toggleOfflineMode(false)
        main.await("online") { Unit.takeIf { main.connectivityUtils.online } }
        val factory = (app as Configuration.Provider).workManagerConfiguration.workerFactory
        val executor = Executors.newSingleThreadExecutor()
        val params = WorkerParameters(
            UUID.randomUUID(), workDataOf("REPORT_ID" to 1L), emptyList(), WorkerParameters.RuntimeExtras(), 0, 0,
            executor, Dispatchers.Default, WorkManagerTaskExecutor(executor), factory, { _, _, _ -> error("no progress") }, { _, _, _ -> error("no foreground") },
        )
        val result = factory.createWorkerWithDefaultFallback(app, SubmitReportOfflineWorker::class.java.name, params)!!.startWork()
        assertEquals(ListenableWorker.Result.success(), main.await("sent") { result.takeIf { it.isDone }?.get() })
        assertTrue(kept(), "kg-static-bear" in kept() && "Downed tree at mile 2" in kept())
        executor.shutdown()

        // A further report made online is sent at once: the offline notice goes with the form.
        val notice = main.getString(R.string.trail_report_kept_offline)
        assertNotNull(findText(main, notice))
        tap(main, main.getString(R.string.add_trail_report))
        main.await("form again") { findText(main, main.getString(R.string.fq_trail_report_submit)) }
        tap(main, main.getString(R.string.fq_trail_status_all_clear))
        type(main, main.getString(R.string.fq_trail_report_description), "Tree cleared")
        tap(main, main.getString(R.string.fq_trail_report_submit))
        main.await("second report listed") { findText(main, "Tree cleared")?.takeIf { findText(main, main.getString(R.string.fq_trail_report_submit)) == null } }
        assertNull(findText(main, notice))
    }
}
