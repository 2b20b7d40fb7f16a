/*
 * Drives a land area's details screen in MainActivity with the real map, from a sketched and saved
 * land area to its deletion. A shared setup signs in, goes online and optionally sets the
 * land_areas_phase_4 override in the employee preferences. It sketches and saves "North 40"
 * through the activity-scoped LandAreasCreateEditViewModel, then reopens the area in
 * LandAreasFragment at its private-land tab. The tests click Compose nodes by invoking their
 * semantics actions, and they use awaitOnClock wherever a wait is timed on the main looper's
 * clock. The longest test files a waypoint into the area's collection, removes one of two parcels
 * in an edit and deletes the area, checking the store and the map sources after each step.
 */
package com.galrotra.galrotra.landareas

import android.content.Context
import android.os.Looper
import java.time.Duration
import org.robolectric.Shadows.shadowOf
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.lifecycle.ViewModelProvider
import com.galrotra.galrotra.MainActivity
import com.galrotra.galrotra.R
import com.galrotra.galrotra.findText
import com.galrotra.galrotra.followStartedActivities
import com.galrotra.galrotra.landareas.presentation.LandAreasFragment
import com.galrotra.galrotra.map.ONXGenericMap
import com.galrotra.galrotra.markups.details.UCCViewWaypointDetailsFragment
import com.galrotra.galrotra.split.SplitTestOverrideKeys
import com.galrotra.galrotra.goOnline
import com.galrotra.galrotra.storeSignedInUser
import com.galrotra.galrotra.tap
import com.galrotra.galrotra.waitFor
import com.galrotra.geometry.ONXPoint
import com.galrotra.map.mapbox.ONXMapboxView
import com.galrotra.markups.data.entity.creators.WaypointCreator
import com.galrotra.markups.data.entity.extensions.getSourceKey
import com.galrotra.common.migration.MarkupType
import com.galrotra.map.ONXCameraPosition
import com.galrotra.map.ONXZoomLevel
import com.mapbox.geojson.Point
import com.mapbox.maps.extension.style.sources.generated.GeoJsonSource
import galrotra.xgps.XgpsActivity
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import androidx.lifecycle.lifecycleScope
import org.junit.Assert.assertTrue
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import com.galrotra.galrotra.composeRoot
import com.galrotra.galrotra.featurequery.MapQueryContainerFragment
import androidx.compose.ui.semantics.Role

/** A land area tapped on the map opens its details: its folder's content in the content tab (a tap opens a markup), a parcel removed in an edit, then deleted from the store and the map. */
@RunWith(RobolectricTestRunner::class)
class LandAreaDetailsScreenTest {

    /**
     * Finds the first node depth-first, the node itself before its children in order, that has a
     * click action and a Text entry exactly equal to label. It invokes that action directly, with
     * no touch events.
     */
    private fun tapInDialog(label: String) {
        // Waits until the latest dialog is showing and its decor view yields a Compose root.
        val root = waitFor { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView?.let(::composeRoot) }
        fun find(n: SemanticsNode): SemanticsNode? = n.takeIf {
            SemanticsActions.OnClick in it.config && it.config.getOrNull(SemanticsProperties.Text)?.any { t -> t.text == label } == true
        } ?: n.children.firstNotNullOfOrNull(::find)
        // The unmerged tree keeps each node's own properties; the merged tree is searched only
        // when no unmerged node matches.
        val button = find(root.semanticsOwner.unmergedRootSemanticsNode) ?: find(root.semanticsOwner.rootSemanticsNode)
        // The !! calls fail the test when no matching button, or no click action, is found.
        button!!.config[SemanticsActions.OnClick].action!!.invoke()
    }

    /** Waits running the main looper's clock on: the feature flags' wait is timed on it. */
    private fun <T : Any> awaitOnClock(get: () -> T?): T {
        // A 10-second wall-clock limit on the whole wait.
        val deadline = System.currentTimeMillis() + 10_000
        while (true) {
            // Each round moves the looper clock on by 50 ms, so after 20 rounds 1 s of looper time
            // has passed however little real time did.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            get()?.let { return it }
            // check throws IllegalStateException("timed out") once the deadline has passed without
            // a non-null result.
            check(System.currentTimeMillis() < deadline) { "timed out" }
            // A short real sleep between rounds lets work on other threads run.
            Thread.sleep(10)
        }
    }

    /** Starts the app, saves a land area sketched on the map and opens its details at the private-land tab. */
    private fun openPrivateLand(phase4: Boolean): MainActivity {
        storeSignedInUser()
        goOnline()
        val app = RuntimeEnvironment.getApplication()
        // The flag override is written only for phase 4, and committed synchronously before the
        // activity is built.
        if (phase4) app.getSharedPreferences(app.getString(R.string.pref_employee_shared_preferences_name), Context.MODE_PRIVATE).edit()
            .putString(SplitTestOverrideKeys.booleanOverrideKey("land_areas_phase_4"), app.getString(R.string.pref_employee_option_on)).commit()
        // Starts from the launcher intent; followStartedActivities returns the activity the
        // launcher chain ends on, cast to MainActivity.
        val launcher = Robolectric.buildActivity(XgpsActivity::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName)).setup().get()
        val main = followStartedActivities(launcher) as MainActivity
        val map = main.findViewById<ONXGenericMap>(R.id.map_view).map as ONXMapboxView
        // Map taps below go to the map's click listeners, so the map must report ready first.
        waitFor { main.mapRepository.mapReady.value.takeIf { it } }
        // Taken from the activity's store, so state set here is read back from the same instance
        // later.
        val createEdit = ViewModelProvider(main)[LandAreasCreateEditViewModel::class.java]
        main.showFragmentSlide(LandAreasFragment.newInstance())
        waitFor { main.supportFragmentManager.fragments.filterIsInstance<LandAreasFragment>().firstOrNull()?.takeIf { it.isResumed } }
        // With sketching on, the map taps below add points to a sketched parcel.
        createEdit.updateIsSketching(true)
        createEdit.updateName("North 40")
        // Three taps at (-110.5, 44.6), (-110.49, 44.6) and (-110.49, 44.61), given as longitude,
        // latitude, outline a triangle; exactly one selected parcel is expected.
        listOf(-110.5 to 44.6, -110.49 to 44.6, -110.49 to 44.61).forEach { (lng, lat) ->
            map.mapboxMap.gesturesPlugin.mapClickListeners.toList().forEach { it.onMapClick(Point.fromLngLat(lng, lat)) }
            waitFor { Unit }
        }
        waitFor { createEdit.state.value.selectedParcels.singleOrNull() }
        // saveLandArea is a suspend call; runBlocking waits for it to finish so savedAreaId is set
        // when read next.
        runBlocking { createEdit.saveLandArea() }
        val id = createEdit.state.value.savedAreaId
        // Closes the creation screen and waits until no LandAreasFragment is left, then opens a
        // new one for the saved id.
        main.supportFragmentManager.popBackStack()
        waitFor { Unit.takeIf { main.supportFragmentManager.fragments.none { it is LandAreasFragment } } }
        main.showFragmentSlide(LandAreasFragment.newInstance(id))
        waitFor { findText(main, "North 40") }
        tap(main, main.getString(R.string.land_area_details_tab_private_land))
        return main
    }

    /** A parcel's info in the private-land tab opens the query card at the parcel. */
    @Test fun parcelInfoOpensTheQueryCard() {
        val main = openPrivateLand(phase4 = true)
        // The fragment's view hosts the Compose content; !! fails the test if no root is found.
        val root = composeRoot(main.supportFragmentManager.fragments.filterIsInstance<LandAreasFragment>().single().requireView())!!
        // True when the node or any node below it has a Text entry.
        fun hasText(n: SemanticsNode): Boolean = SemanticsProperties.Text in n.config || n.children.any(::hasText)
        // Matches the first Button-role node with no text anywhere beneath it, an icon-only
        // button.
        fun find(n: SemanticsNode): SemanticsNode? = n.takeIf { it.config.getOrNull(SemanticsProperties.Role) == Role.Button && !hasText(it) }
            ?: n.children.firstNotNullOfOrNull(::find)
        // waitFor retries until such a button exists, then its click action is invoked directly.
        waitFor { find(root.semanticsOwner.unmergedRootSemanticsNode) }.config[SemanticsActions.OnClick].action!!.invoke()
        waitFor { main.supportFragmentManager.fragments.filterIsInstance<MapQueryContainerFragment>().firstOrNull() }
    }

    /** Add parcels in an edit's private-land tab: map taps outline another parcel. */
    @Test fun addParcelsInAnEditOutlinesAnotherParcel() {
        val main = openPrivateLand(phase4 = true)
        val createEdit = ViewModelProvider(main)[LandAreasCreateEditViewModel::class.java]
        // The saved parcel gets an id of its own (a sketched one is stored under the sketch's id, which a new sketch replaces).
        val saved = runBlocking { main.landAreasRepository.getAllLandAreas().first() }.single()
        // Writes back a copy whose sections all have the id "first"; copy leaves every other field
        // unchanged.
        runBlocking { main.landAreasRepository.updateLandAreasLocally(listOf(saved.copy(sections = saved.sections.map { it.copy(id = "first") }))) }
        // The Edit button appears only after a wait timed on the looper clock, so plain waitFor
        // polling could time out first.
        awaitOnClock { findText(main, main.getString(R.string.land_area_details_button_edit)) }
        tap(main, main.getString(R.string.land_area_details_button_edit))
        // Waits until the edit has loaded with the one saved parcel.
        waitFor { createEdit.state.value.takeIf { !it.isLoading && it.selectedParcels.size == 1 } }
        tap(main, main.getString(R.string.land_area_add_parcels))
        val map = main.findViewById<ONXGenericMap>(R.id.map_view).map as ONXMapboxView
        // These taps lie east of the first sketch's points, which span -110.5 to -110.49.
        listOf(-110.48 to 44.6, -110.47 to 44.6, -110.47 to 44.61).forEach { (lng, lat) ->
            map.mapboxMap.gesturesPlugin.mapClickListeners.toList().forEach { it.onMapClick(Point.fromLngLat(lng, lat)) }
            waitFor { Unit }
        }
        // The new outline adds a second parcel to the edit.
        waitFor { createEdit.state.value.selectedParcels.takeIf { it.size == 2 } }
    }

    /** Below land areas' phase 4 the private-land tab offers the upgrade, which opens the purchase screen. */
    @Test fun privateLandUpgradeOpensThePurchaseScreen() {
        // Without phase 4 the tab offers an upgrade instead of the parcel tools.
        val main = openPrivateLand(phase4 = false)
        tap(main, main.getString(R.string.land_area_private_land_upgrade))
        // generateSequence drains the application's started-activity queue until it returns null,
        // looking for PurchaseActivity; waitFor repeats the whole search until it is found.
        waitFor { generateSequence { shadowOf(main.application).nextStartedActivity }.firstOrNull { it.component?.className == "com.galrotra.galrotra.purchase.ui.PurchaseActivity" } }
    }

    /** A land area tapped on the map is highlighted while its details show; closing them takes the highlight off. */
    @Test fun closingATappedLandAreaTakesOffItsHighlight() {
        val main = openPrivateLand(phase4 = false)
        // Back closes the details screen.
        main.onBackPressedDispatcher.onBackPressed()
        waitFor { Unit.takeIf { main.supportFragmentManager.fragments.none { it is LandAreasFragment } } }
        val map = main.findViewById<ONXGenericMap>(R.id.map_view).map as ONXMapboxView
        val id = runBlocking { main.landAreasRepository.getAllLandAreas().first() }.single().ulid
        // Yields an empty string when the source is missing or has no data, so the `in` checks
        // never meet null.
        fun source(name: String) = (map.style?.getStyleSource(name) as? GeoJsonSource)?.data.orEmpty()
        waitFor { Unit.takeIf { id in source("land_area") } }
        // The point (-110.492, 44.603) lies inside the sketch triangle: on the edge from (-110.5,
        // 44.6) to (-110.49, 44.61), the latitude at -110.492 is 44.608, above 44.603.
        map.mapboxMap.gesturesPlugin.mapClickListeners.toList().forEach { it.onMapClick(Point.fromLngLat(-110.492, 44.603)) }
        // While the details show, the area's id must appear in the highlight source.
        waitFor("highlighted") { Unit.takeIf { id in source("land_area_highlight") } }
        main.onBackPressedDispatcher.onBackPressed()
        waitFor { Unit.takeIf { main.supportFragmentManager.fragments.none { it is LandAreasFragment } } }
        // After back closes the details, the id must leave the highlight source.
        waitFor("highlight off") { Unit.takeIf { id !in source("land_area_highlight") } }
    }

    @Test fun landAreaTappedOnTheMapShowsItsDetailsAndIsDeleted() {
        storeSignedInUser()
        goOnline()
        val app = RuntimeEnvironment.getApplication()
        // Edit, manage content and delete are offered in land areas' phase 4.
        app.getSharedPreferences(app.getString(R.string.pref_employee_shared_preferences_name), Context.MODE_PRIVATE).edit()
            .putString(SplitTestOverrideKeys.booleanOverrideKey("land_areas_phase_4"), app.getString(R.string.pref_employee_option_on)).commit()
        val launcher = Robolectric.buildActivity(XgpsActivity::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName)).setup().get()
        val main = followStartedActivities(launcher) as MainActivity
        val map = main.findViewById<ONXGenericMap>(R.id.map_view).map as ONXMapboxView
        waitFor { main.mapRepository.mapReady.value.takeIf { it } }
        // Calls every registered map click listener directly with the point; toList iterates over
        // a copy of the listener set.
        fun tapMap(lng: Double, lat: Double) = map.mapboxMap.gesturesPlugin.mapClickListeners.toList().forEach { it.onMapClick(Point.fromLngLat(lng, lat)) }

        val createEdit = ViewModelProvider(main)[LandAreasCreateEditViewModel::class.java]
        // The parcel is sketched with the land-area screen open (a tap on the main map opens the query card).
        main.showFragmentSlide(LandAreasFragment.newInstance())
        waitFor { main.supportFragmentManager.fragments.filterIsInstance<LandAreasFragment>().firstOrNull()?.takeIf { it.isResumed } }
        createEdit.updateIsSketching(true)
        createEdit.updateName("North 40")
        listOf(-110.5 to 44.6, -110.49 to 44.6, -110.49 to 44.61).forEach { (lng, lat) -> tapMap(lng, lat); waitFor { Unit } }
        waitFor { createEdit.state.value.selectedParcels.singleOrNull() }
        runBlocking { createEdit.saveLandArea() }
        // Waits until the store holds exactly one land area.
        val saved = waitFor { runBlocking { main.landAreasRepository.getAllLandAreas().first() }.singleOrNull() }
        main.supportFragmentManager.popBackStack()
        waitFor { Unit.takeIf { main.supportFragmentManager.fragments.none { it is LandAreasFragment } } }
        // ONXPoint takes latitude first, so the waypoint sits at lon -110.491, lat 44.608, within
        // the sketch's span.
        val waypoint = WaypointCreator.create("user-1", ONXPoint(44.608, -110.491), name = "Tree stand")
        // Stays null until the coroutine finishes; true means filing into the area's collection
        // returned a success result.
        var filed: Boolean? = null
        main.lifecycleScope.launch {
            main.markupRepository.saveMarkup(waypoint)
            filed = main.markupRepository.updateCollectionMarkupEntities(saved.collectionId!!, listOf(waypoint), emptyList()).getOrNull() != null
        }
        // waitFor returns once the coroutine has set the flag; assertTrue then fails if the filing
        // result was a failure.
        assertTrue(waitFor { filed })
        waitFor { (map.style?.getStyleSource("land_area") as? GeoJsonSource)?.data?.takeIf { saved.ulid in it } }

        // The waypoint is drawn at once; zoomed in on the land area, a tap beside the waypoint meets the land area.
        waitFor("waypoint drawn") { (map.style?.getStyleSource(MarkupType.WAYPOINT.getSourceKey().key) as? GeoJsonSource)?.data?.takeIf { waypoint.uuid in it } }
        // Centres the camera near the area at zoom level 14 so the following tap meets the land
        // area.
        main.mapRepository.setCameraPosition(ONXCameraPosition.Point(ONXPoint(44.605, -110.493), ONXZoomLevel.fromLevel(14)))
        // Waits until the camera has actually zoomed past 13.
        waitFor { Unit.takeIf { map.mapboxMap.cameraState.zoom > 13 } }
        tapMap(-110.492, 44.603)
        waitFor { main.supportFragmentManager.fragments.filterIsInstance<LandAreasFragment>().firstOrNull() }
        waitFor { findText(main, "North 40") }
        tap(main, main.getString(R.string.land_area_details_tab_content))
        waitFor { findText(main, "Tree stand") }
        // A tap on it opens the waypoint's details over the land area; back returns to the land area.
        tap(main, "Tree stand")
        // Tapping the content entry must open the waypoint's details fragment.
        waitFor { main.supportFragmentManager.fragments.filterIsInstance<UCCViewWaypointDetailsFragment>().firstOrNull() }
        // Popping the back stack closes the waypoint's details, and the land area is expected to
        // remain.
        main.supportFragmentManager.popBackStack()
        waitFor { Unit.takeIf { main.supportFragmentManager.fragments.none { it is UCCViewWaypointDetailsFragment } } }

        // Edit: of two parcels, the one removed in the private-land tab is gone from the saved land area.
        val second = saved.sections[0].copy(id = "second", tapPoint = Point.fromLngLat(-110.4, 44.7))
        runBlocking { main.landAreasRepository.updateLandAreasLocally(listOf(saved.copy(sections = saved.sections + second))) }
        // The details screen must show both parcels before the edit starts.
        waitFor { ViewModelProvider(main)[LandAreasViewModel::class.java].selectedDisplayState.value?.takeIf { it.parcels.size == 2 } }
        tap(main, main.getString(R.string.land_area_details_button_edit))
        // The edit loads with both parcels selected.
        waitFor { createEdit.state.value.takeIf { !it.isLoading && it.selectedParcels.size == 2 } }
        // The ownership picked in the overview goes into the edit that Save stores (None is stored as no ownership).
        tap(main, main.getString(R.string.land_area_details_tab_overview))
        tap(main, main.getString(R.string.land_area_ownership_none))
        // Picking None in the overview sets the edit's ownership to NONE.
        waitFor { createEdit.state.value.metadata.ownership?.takeIf { it == LandAreasOwnershipType.NONE } }
        tap(main, main.getString(R.string.land_area_details_tab_private_land))
        // The test expects the original parcel to be the one removed, leaving only "second".
        tap(main, main.getString(R.string.land_area_remove))
        tap(main, main.getString(R.string.land_area_save))
        // Compares the stored section ids exactly, so an extra or a wrong parcel fails the check.
        waitFor("parcel removed") { runBlocking { main.landAreasRepository.getAllLandAreas().first() }.single().takeIf { a -> a.sections.map { it.id } == listOf("second") } }

        // The delete button appears only after a wait timed on the looper clock, hence
        // awaitOnClock.
        awaitOnClock { findText(main, main.getString(R.string.land_area_details_button_delete_hunt_area)) }
        tap(main, main.getString(R.string.land_area_details_button_delete_hunt_area))
        // The delete confirmation is a Compose dialog, so its button is clicked through semantics.
        tapInDialog(main.getString(R.string.land_area_delete))
        // The store must be empty after the delete.
        waitFor { Unit.takeIf { runBlocking { main.landAreasRepository.getAllLandAreas().first() }.isEmpty() } }
        waitFor { Unit.takeIf { main.supportFragmentManager.fragments.none { it is LandAreasFragment } } }
        // The map's land area source must no longer contain the area's ulid.
        waitFor { (map.style?.getStyleSource("land_area") as? GeoJsonSource)?.data?.takeIf { saved.ulid !in it } }
        // Deleting the land area must leave the filed waypoint in the markup store.
        assertFalse(runBlocking { main.markupRepository.fetchMarkupForUUID(waypoint.uuid) }.isFailure)
    }
}
