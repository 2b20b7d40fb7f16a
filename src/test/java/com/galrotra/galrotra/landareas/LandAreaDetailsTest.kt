/*
 * Takes one land area through its whole life on a Robolectric-built MainActivity. The map is
 * sketched on by handing taps straight to the Mapbox click listeners, and the create/edit view
 * model saves the result. The list view model then shows, updates and deletes it. Both view models
 * come from the activity's ViewModelProvider, so each step works on the same activity-scoped
 * instances. The steps run in a fixed order: the map is ready before any tap, the create screen is
 * closed before details are read, and creation is stopped before the edit starts.
 */
package com.galrotra.galrotra.landareas

import android.os.Looper
import androidx.lifecycle.ViewModelProvider
import com.galrotra.galrotra.MainActivity
import com.galrotra.galrotra.landareas.presentation.LandAreasFragment
import com.galrotra.galrotra.R
import com.galrotra.galrotra.map.ONXGenericMap
import com.galrotra.map.mapbox.ONXMapboxView
import com.google.gson.JsonParser
import com.mapbox.geojson.Point
import com.mapbox.maps.extension.style.sources.generated.GeoJsonSource
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import com.galrotra.galrotra.waitFor
import java.time.Duration

/** A land area sketched on the main map, then through the details screen's view models: shown, renamed, deleted. */
@RunWith(RobolectricTestRunner::class)
class LandAreaDetailsTest {

    @Test fun landAreaSketchedOnTheMapIsShownRenamedAndDeleted() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val map = main.findViewById<ONXGenericMap>(R.id.map_view).map as ONXMapboxView
        // takeIf turns a false mapReady into null, so waitFor gets null until the map reports
        // ready.
        waitFor("map ready") { main.mapRepository.mapReady.value.takeIf { it } }
        val viewModels = ViewModelProvider(main)
        val landAreas = viewModels[LandAreasViewModel::class.java]
        val createEdit = viewModels[LandAreasCreateEditViewModel::class.java]

        // Create: with the land-area screen open, three taps on the map while sketching outline the parcel, which the map draws.
        main.showFragmentSlide(LandAreasFragment.newInstance())
        // Robolectric keeps the main looper paused. Idling it for 10 ms lets the fragment
        // transaction and posted work run before sketching starts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
        // Sketching is switched on before the taps, so the click listeners treat them as outline
        // points.
        createEdit.updateIsSketching(true)
        createEdit.updateName("North 40")
        // Each tap goes to every registered map click listener, just as a map click would.
        // toList() takes a snapshot first, so the loop works on a fixed set of listeners. The
        // three points form a small right triangle about 0.01 degree on each leg.
        listOf(Point.fromLngLat(-110.5, 44.6), Point.fromLngLat(-110.49, 44.6), Point.fromLngLat(-110.49, 44.61)).forEach { tap ->
            map.mapboxMap.gesturesPlugin.mapClickListeners.toList().forEach { it.onMapClick(tap) }
            // The looper is idled after each tap, so the listener's posted work lands before the
            // next point.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
        }
        // singleOrNull gives null until exactly one parcel is selected, so the wait ends once the
        // three taps have formed a single parcel.
        val parcel = waitFor("sketched parcel") { createEdit.state.value.selectedParcels.singleOrNull() }
        assertTrue(parcel.area!! > 0)
        // The sketcher's GeoJSON source data is read back as a JSON string. The cast fails the
        // test if the source is missing or of another kind.
        val sketch = (map.style?.getStyleSource("land_area_sketcher_source") as GeoJsonSource).data
        assertEquals("MultiPolygon", JsonParser.parseString(sketch).asJsonObject.getAsJsonObject("geometry").get("type").asString)
        // saveLandArea suspends, and runBlocking holds the test until the save is done. Afterwards
        // the state carries the new id, and sketching is off.
        runBlocking { createEdit.saveLandArea() }
        val savedId = createEdit.state.value.savedAreaId!!
        assertFalse(createEdit.state.value.isSketching)
        // Popping the back stack closes the land-area screen. The wait ends once no
        // LandAreasFragment is left among the fragments.
        main.supportFragmentManager.popBackStack()
        waitFor("screen closed") { true.takeIf { main.supportFragmentManager.fragments.none { it is LandAreasFragment } } }

        // Details: the saved land area, in its own folder.
        landAreas.updateCurrentLandArea(savedId)
        // selectedDisplayState is null until the area chosen by updateCurrentLandArea has been
        // loaded.
        val shown = waitFor("details") { landAreas.selectedDisplayState.value }
        assertEquals("North 40", shown.name)
        assertEquals(1, shown.parcels.size)
        assertTrue(shown.viewerOwned)
        // The collection id is reused below, both to build the edited land area and to delete it.
        assertTrue(shown.collectionId != null)

        // Edit: a new name, saved, shows in the details.
        createEdit.stopLandAreaCreation()
        landAreas.startEdit(savedId)
        createEdit.setLandAreaForEdit(shown)
        // The parcels are read after setLandAreaForEdit returns, so the test waits until isLoading
        // is false before it compares states.
        waitFor("parcels read") { createEdit.state.value.takeIf { !it.isLoading } }
        // Nothing has been changed yet, so the loaded state matches shown. The rename on the next
        // line flips the result.
        assertFalse(createEdit.areaHasChanges(shown))
        createEdit.updateName("North 80")
        assertTrue(createEdit.areaHasChanges(shown))
        // The edit state is rebuilt into a LandArea with the same collection id and the sketched
        // parcel's geometry. listOfNotNull drops that geometry if it is null, and the !! fails the
        // test if no land area can be formed.
        val edited = createEdit.state.value.toLandArea(shown.collectionId, null, emptyList(), emptyList(), listOfNotNull(parcel.geometry))!!
        runBlocking { landAreas.updateLandArea(edited) }
        // The wait ends on the first display state named North 80, and the area must still be
        // owned by the viewer after the update.
        assertTrue(waitFor("renamed") { landAreas.selectedDisplayState.value?.takeIf { it.name == "North 80" } }.viewerOwned)

        landAreas.deleteLandArea(savedId, shown.collectionId, true, 1, "", false)
        // After the delete, the selected display state goes back to null, which ends the wait.
        waitFor("gone") { true.takeIf { landAreas.selectedDisplayState.value == null } }
    }
}
