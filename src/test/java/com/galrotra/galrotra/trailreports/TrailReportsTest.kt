/*
 * Robolectric tests that drive MainActivity through a trail's query card against a local
 * SupergraphServer, reading results from the Compose UI and TrailReportsViewModel. await is the
 * shared pump: it advances the paused main looper, lays out every Compose root, and polls a value
 * until it is non-null. openTrailCard builds a TrailReportsViewModel over an Apollo client aimed
 * at the server and places it in the activity's ViewModelStore before the card asks for one. It
 * then taps the map, supplies the trail's layer info and gives the card its trail buttons. The
 * tests then tap and type by visible text and read the view model's state.
 */
package com.galrotra.galrotra.trailreports

import android.content.Context
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.apollographql.apollo.ApolloClient
import com.galrotra.core.supergraph.SupergraphClient
import com.galrotra.core.supergraph.di.SupergraphModule
import com.galrotra.data.purchase.domain.model.Subscription
import com.galrotra.data.purchase.impl.SubscriptionImpl
import com.galrotra.galrotra.MainActivity
import com.galrotra.galrotra.R
import com.galrotra.galrotra.account.ViewerRepository
import com.galrotra.galrotra.featurequery.MapQueryContainerFragment
import com.galrotra.galrotra.featurequery.MapQueryContainerViewModel
import com.galrotra.galrotra.featurequery.getTrailActionButtons
import androidx.lifecycle.lifecycleScope
import androidx.work.WorkManager
import com.galrotra.galrotra.findText
import com.galrotra.galrotra.startSignedIn
import com.galrotra.galrotra.goOnline
import com.galrotra.galrotra.trailreports.addtrailreport.AddTrailReportRepository
import com.galrotra.galrotra.trailreports.offline.SubmitReportOfflineWorkManager
import galrotra.userreports.data.UserReportsDatabase
import galrotra.userreports.data.UserReportsRepositoryImpl
import com.galrotra.galrotra.map.ONXGenericMap
import com.galrotra.galrotra.retrofit.graphql.GraphQLClient
import com.galrotra.galrotra.tap
import com.galrotra.galrotra.trailreports.data.ApolloTrailReportClient
import com.galrotra.galrotra.type
import com.galrotra.map.layers.LayerCategory
import com.galrotra.map.layers.LayerInfo
import com.galrotra.map.mapbox.ONXMapboxView
import com.galrotra.stubserver.IdentityUsers
import com.galrotra.stubserver.SupergraphServer
import com.mapbox.geojson.Point
import com.galrotra.galrotra.milestones.domain.TaskType
import com.galrotra.galrotra.startSignedIn
import com.mapbox.geojson.Feature
import com.mapbox.geojson.LineString
import com.mapbox.maps.extension.style.layers.addLayer
import com.mapbox.maps.extension.style.layers.generated.LineLayer
import com.mapbox.maps.extension.style.sources.addSource
import com.mapbox.maps.extension.style.sources.generated.GeoJsonSource
import java.lang.reflect.Proxy
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flowOf
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * A trail's query card: a member's tap on a trail gives the card its reports; its trail reports tab lists the trail's
 * reports from the supergraph (each its reporter's own, not another member's), and a report added there is posted and
 * listed.
 */
@RunWith(RobolectricTestRunner::class)
class TrailReportsTest {
    /**
     * Gives each test fresh files for the server's preferences and data. The files are deleted
     * after the test, and newFile throws if a name is reused within one test.
     */
    @get:Rule val tmp = TemporaryFolder()
    private val app = RuntimeEnvironment.getApplication()

    /** Waits for [value], laying out the window's Compose views each round (the window draws no frames here). */
    @OptIn(ExperimentalComposeUiApi::class)
    private fun <T : Any> await(main: MainActivity, value: () -> T?): T {
        // Recursively collects Compose roots: a ComposeView contributes its first child when that
        // child implements ViewRootForTest, other view groups are searched child by child, and
        // leaf views contribute nothing.
        fun roots(v: View): List<ViewRootForTest> = when (v) {
            is ComposeView -> listOfNotNull(v.getChildAt(0) as? ViewRootForTest)
            is ViewGroup -> (0 until v.childCount).flatMap { roots(v.getChildAt(it)) }
            else -> emptyList()
        }
        // A 15-second wall-clock budget. Each round costs at least 10 ms of real sleep, on top of
        // 10 ms of looper time.
        val deadline = System.currentTimeMillis() + 15_000
        while (System.currentTimeMillis() < deadline) {
            // Advances the paused main looper's clock by 10 ms and runs whatever became due, so
            // posted coroutines, flow collectors and state changes on the main thread make
            // progress.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
            // Without this, pending recompositions and layout would never be applied, and text
            // lookups would see stale nodes.
            roots(main.window.decorView).forEach { it.measureAndLayoutForTest() }
            // A null result means "not yet". Callers turn a false or unmet condition into null
            // with takeIf, so the loop keeps going.
            value()?.let { return it }
            // Real time must pass as well, because the server and Apollo calls run on other
            // threads that the looper does not drive.
            Thread.sleep(10)
        }
        // Reached only when no round produced a non-null value within the budget.
        throw AssertionError("timed out")
    }

    /** The main screen with the query card open on a trail (the map's trail layers are what would give the card its trail). */
    private fun openTrailCard(server: SupergraphServer, subscription: Subscription): MainActivity {
        // Stored with a synchronous commit before the activity is built, so the activity starts
        // with this server's URL.
        app.getSharedPreferences(app.getString(R.string.pref_employee_shared_preferences_name), Context.MODE_PRIVATE).edit()
            .putString(app.getString(R.string.pref_employee_local_supergraph_server), server.url).commit()
        goOnline()
        // setup() takes the activity through create, start and resume, so its views, map and
        // repositories exist when the next lines use them.
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The member's trail reports: the stand-in account server sells no membership, so the member is given here.
        val viewer = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(ViewerRepository::class.java)) { _, m, _ ->
            when (m.name) { "getSubscription" -> subscription; "getSubscriptionFlow" -> flowOf(subscription); else -> throw UnsupportedOperationException(m.name) }
        } as ViewerRepository
        // Uses the app module's own configured Apollo client, normalized cache factory and cache
        // key rules over the server's URL. Queries from the card therefore go to the local server
        // with the app's caching.
        val apollo = SupergraphModule.provideConfiguredApolloClient(ApolloClient.Builder().serverUrl(server.url).build(),
            SupergraphModule.provideNormalizedCacheFactory(main), SupergraphModule.provideCacheKeySpecifications())
        // Forwards only query and mutation, matched by method name, to the Apollo client. Any
        // other SupergraphClient method throws UnsupportedOperationException, so a code path that
        // needs another method fails the test.
        val supergraph = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(SupergraphClient::class.java)) { _, m, args ->
            when (m.name) {
                "query" -> apollo.query(args[0] as com.apollographql.apollo.api.Query<*>)
                "mutation" -> apollo.mutation(args[0] as com.apollographql.apollo.api.Mutation<*>)
                else -> throw UnsupportedOperationException(m.name)
            }
        } as SupergraphClient
        // Both the report client and, through AddTrailReportRepository, the add flow use this
        // Apollo-backed GraphQL client. Reads and posted reports therefore reach the same server.
        val client = ApolloTrailReportClient(GraphQLClient(supergraph), Dispatchers.IO)
        // The local user-reports database is shared by the add repository and the offline work
        // manager.
        val kept = UserReportsRepositoryImpl(UserReportsDatabase(main), Dispatchers.IO)
        val adding = AddTrailReportRepository(client, main.connectivityUtils, kept, SubmitReportOfflineWorkManager(WorkManager.getInstance(main), kept, main.lifecycleScope))
        // The activity's featureQueryRepository is the view model's source for the tapped feature,
        // which is where setVectorLayerInfos below delivers the trail.
        val viewModel = TrailReportsViewModel(client, adding, viewer, main.featureQueryRepository)
        // The factory returns this one instance for any class requested. It must run before
        // anything else asks the activity's store for a TrailReportsViewModel: the store keeps the
        // first instance made under that key, and every later ViewModelProvider(main) lookup then
        // receives this one.
        ViewModelProvider(main.viewModelStore, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T = viewModel as T
        })[TrailReportsViewModel::class.java]
        // The cast requires the map view to hold an ONXMapboxView; any other map implementation
        // throws ClassCastException here.
        val map = main.findViewById<ONXGenericMap>(R.id.map_view).map as ONXMapboxView
        // mapReady is a boolean, and takeIf turns false into null, so this waits until the map
        // reports it is ready.
        await(main) { main.mapRepository.mapReady.value.takeIf { it } }
        // Calls every registered map click listener directly at the trail's point instead of
        // sending touch events. toList() copies the list first, so listeners added or removed
        // during the calls do not disturb the iteration.
        map.mapboxMap.gesturesPlugin.mapClickListeners.toList().forEach { it.onMapClick(Point.fromLngLat(-110.5, 44.6)) }
        // The query card is a fragment found under the tag that alternateContentTransactionName
        // gives its class. Waiting for it ensures the tap opened the card before the trail is
        // supplied.
        await(main) { main.supportFragmentManager.findFragmentByTag(main.alternateContentTransactionName(MapQueryContainerFragment::class)) }
        // Supplies the layer info a tap on a rendered trail would give: a TRAIL layer named
        // "Cascade Creek Trail" with layerId route-cascade, which the view model's entityId is
        // then expected to hold.
        main.featureQueryRepository.setVectorLayerInfos(listOf(LayerInfo("Cascade Creek Trail", category = LayerCategory.TRAIL, layerId = "route-cascade")))
        // Waits until the registered view model has taken an entityId from the tapped feature.
        await(main) { ViewModelProvider(main)[TrailReportsViewModel::class.java].state.value.entityId }
        // The buttons a rich trail's card shows (the card is given no rich place here).
        val card = main.supportFragmentManager.findFragmentByTag(main.alternateContentTransactionName(MapQueryContainerFragment::class)) as MapQueryContainerFragment
        // Replaces the card's buttons with the rich-content trail set, so that the add-report
        // button the test taps by label is present.
        card.mapQueryContainerViewModel.setActionButtons(MapQueryContainerViewModel.ActionButtonsState(getTrailActionButtons(isRichContent = true)))
        return main
    }

    /**
     * The preferences file holds an empty JSON array. Because newFile throws on an existing name,
     * each test can call this only once.
     */
    private fun server() = SupergraphServer(tmp.newFile("prefs.json").apply { writeText("[]") }).start()

    /** Signed in, a member taps a named trail of the map's trail layer: the card's trail reports are that trail's, a trail description read. */
    @Suppress("UNCHECKED_CAST")
    @Test fun aMembersTapOnANamedTrailTakesItsReports() {
        // In this test the trail comes from a real rendered layer rather than from
        // setVectorLayerInfos.
        val main = startSignedIn()
        // The stand-in account server sells no membership, so the member is made one here.
        (main.viewerRepository.javaClass.getDeclaredField("_subscription").apply { isAccessible = true }
            .get(main.viewerRepository) as MutableStateFlow<Subscription>).value = SubscriptionImpl(Subscription.Type.MEMBERSHIP(Subscription.Level.PREMIUM))
        // The same ONXMapboxView cast as in openTrailCard.
        val map = main.findViewById<ONXGenericMap>(R.id.map_view).map as ONXMapboxView
        // The style must be loaded before a source and layer are added below, and style!! throws
        // if it is still null.
        await(main) { main.mapRepository.mapReady.value.takeIf { it } }
        // A two-point line from (-110.6, 44.6) to (-110.4, 44.6) with feature id route-cascade.
        // The tap point (-110.5, 44.6) lies at its midpoint.
        val trail = Feature.fromGeometry(LineString.fromLngLats(listOf(Point.fromLngLat(-110.6, 44.6), Point.fromLngLat(-110.4, 44.6))), null, "route-cascade")
        // The assertion below expects the card's entity name to come from this label property, and
        // the entity id from the feature id.
        trail.addStringProperty("label", "Cascade Creek Trail")
        // Adding a GeoJSON source and a line layer to the live style puts the trail among the
        // map's rendered features at the tapped point.
        map.style!!.addSource(GeoJsonSource.Builder("trails-source").data(trail.toJson()).build())
        map.style!!.addLayer(LineLayer("trails", "trails-source"))
        // The tap reaches the listeners only after the layer exists, so the card can find the
        // trail under the point.
        map.mapboxMap.gesturesPlugin.mapClickListeners.toList().forEach { it.onMapClick(Point.fromLngLat(-110.5, 44.6)) }

        // This store has no factory, so it returns whatever TrailReportsViewModel the activity's
        // store already holds or creates through the activity's default factory.
        val viewModel = ViewModelProvider(main)[TrailReportsViewModel::class.java]
        // Waits for any non-null entityId, then checks the id and name together as one pair.
        val state = await(main) { viewModel.state.value.takeIf { it.entityId != null } }
        assertEquals("route-cascade" to "Cascade Creek Trail", state.entityId to state.entityName)
        // The card is expected to report completion of the trail-description task by showing that
        // task type's success message.
        await(main) { findText(main, TaskType.TRAIL_DESCRIPTION.successMessage) }
    }

    /**
     * use closes the server when the test ends, including when an assertion fails.
     */
    @Test fun aReportAddedOnATrailIsListed() = server().use { server ->
        val main = openTrailCard(server, SubscriptionImpl(Subscription.Type.MEMBERSHIP(Subscription.Level.PREMIUM)))
        // The label is read from resources, so the tap matches the text the card actually shows.
        val addReport = main.getString(R.string.map_query_action_add_trail_report)
        // The button appears only after the card has laid out the buttons set in openTrailCard.
        await(main) { findText(main, addReport) }
        tap(main, addReport)

        // The card turns to the trail's reports, which has none yet, and opens the form.
        await(main) { findText(main, main.getString(R.string.trail_reports_no_reports)) }
        // The status, description and submit controls are found by their resource labels. The
        // description field must exist before type() can fill it.
        tap(main, main.getString(R.string.fq_trail_status_some_issues))
        type(main, main.getString(R.string.fq_trail_report_description), "Downed tree at mile 2")
        tap(main, main.getString(R.string.fq_trail_report_submit))

        // Once the server has it, the list is read again and shows it, dated today.
        val viewModel = ViewModelProvider(main)[TrailReportsViewModel::class.java]
        // singleOrNull stays null while there are zero reports or more than one, so this waits
        // until exactly one report is listed.
        val posted = await(main) { viewModel.state.value.toDisplay().reports.singleOrNull() }
        assertEquals(BackcountryTrailStatus.SOME_ISSUES, posted.status)
        // observedOn is expected as today's local date run through the same display formatter the
        // screen uses.
        assertEquals(TrailReportDateUtils.isoDateToDisplay(java.time.LocalDate.now()), posted.observedOn)
        await(main) { findText(main, "Downed tree at mile 2") }
        // Confirms the empty-list text is gone once the posted report is listed.
        assertNull(findText(main, main.getString(R.string.trail_reports_no_reports)))
    }

    /**
     * Reports are read from a file named after the server's preferences file with a
     * ".trailreports.json" suffix. It is written before the server starts.
     */
    @Test fun aReportIsTheSignedInMembersOwnAndNotAnotherMembers() {
        // Two reports on the trail: one by the member signed in here (user-1), one by another member.
        tmp.newFile("prefs.json.trailreports.json").writeText("""[
            {"__typename":"BackcountryTrailReport","id":"r-1","routeId":"route-cascade","reporter":"user-1","posted":0,"observedOn":"2024-06-02","trailStatus":"SOME_ISSUES","details":"Mud past the bridge"},
            {"__typename":"BackcountryTrailReport","id":"r-2","routeId":"route-cascade","reporter":"ann","posted":1,"observedOn":"2024-06-01","trailStatus":"CLOSED","details":"Bridge out"}]""")
        // Only the token "access" maps to user-1; any other token maps to no account.
        SupergraphServer(tmp.newFile("prefs.json").apply { writeText("[]") }, accountOf = { if (it == "access") "user-1" else null }).start().use { server ->
            // The two members' accounts, which name each report's author
            server.identityUsers = IdentityUsers(tmp.newFile("users.tsv").apply { writeText("user-1\thiker@example.com\tTess Hiker\nann\tann@example.com\tAnn Lee\n") })
            // The URL is committed before startSignedIn, so the activity it starts talks to this
            // server.
            app.getSharedPreferences(app.getString(R.string.pref_employee_shared_preferences_name), Context.MODE_PRIVATE).edit()
                .putString(app.getString(R.string.pref_employee_local_supergraph_server), server.url).commit()
            goOnline()
            // startSignedIn is expected to sign in with the token that accountOf maps to user-1,
            // which is what makes r-1 the member's own report.
            val main = startSignedIn()
            val map = main.findViewById<ONXGenericMap>(R.id.map_view).map as ONXMapboxView
            // Waits for map readiness before the tap, so the click listeners are registered.
            await(main) { main.mapRepository.mapReady.value.takeIf { it } }
            // The stand-in account server sells no membership, so the member is made one here.
            @Suppress("UNCHECKED_CAST")
            (main.viewerRepository.javaClass.getDeclaredField("_subscription").apply { isAccessible = true }.get(main.viewerRepository)
                as MutableStateFlow<Subscription>).value = SubscriptionImpl(Subscription.Type.MEMBERSHIP(Subscription.Level.PREMIUM))
            // The subscription is set before this tap, so the card opens for a member.
            map.mapboxMap.gesturesPlugin.mapClickListeners.toList().forEach { it.onMapClick(Point.fromLngLat(-110.5, 44.6)) }
            // As in openTrailCard, the card fragment must exist before the trail's layer info is
            // fed.
            await(main) { main.supportFragmentManager.findFragmentByTag(main.alternateContentTransactionName(MapQueryContainerFragment::class)) }
            // The layerId route-cascade matches both reports' routeId, so both belong to this
            // trail.
            main.featureQueryRepository.setVectorLayerInfos(listOf(LayerInfo("Cascade Creek Trail", category = LayerCategory.TRAIL, layerId = "route-cascade")))

            // The app asks as the member signed in: only that member's report is "mine"; each row names its author.
            val viewModel = ViewModelProvider(main)[TrailReportsViewModel::class.java]
            // Waits until both reports are listed; a partial list keeps the loop waiting.
            val reports = await(main) { viewModel.state.value.toDisplay().reports.takeIf { it.size == 2 } }
            // The expected order is r-1 then r-2, and any other order fails. Each Triple is
            // (details, reportedByCurrentUser, firstName): only the user-1 report is marked as the
            // current user's, and each name is the third column of that reporter's row in
            // users.tsv.
            assertEquals(listOf(Triple("Mud past the bridge", true, "Tess Hiker"), Triple("Bridge out", false, "Ann Lee")),
                reports.map { Triple(it.details, it.reportedByCurrentUser, it.firstName) })
        }
    }
}
