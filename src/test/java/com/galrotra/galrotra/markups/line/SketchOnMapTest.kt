/*
 * Opens the map and long-presses a point that lies outside the sketch to pick Line from the menu
 * there, then taps three map points. It waits, by walking the Compose semantics tree, until the
 * Save button is enabled. The line is then named, saved and found again by name, and the check is
 * that each tap became one stored point. The same sketch is then run for an area; that part ends
 * once Save is enabled.
 */
package com.galrotra.galrotra.markups.line

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.fragment.app.Fragment
import com.galrotra.common.migration.MarkupType
import com.galrotra.galrotra.MainActivity
import com.galrotra.galrotra.R
import com.galrotra.galrotra.featurequery.openMap
import com.galrotra.galrotra.featurequery.tapAt
import com.galrotra.galrotra.findText
import com.galrotra.galrotra.map.pickOnLongPress
import com.galrotra.galrotra.markups.area.CreateEditAreaFragment
import com.galrotra.galrotra.startSignedIn
import com.galrotra.galrotra.tap
import com.galrotra.galrotra.type
import com.galrotra.galrotra.waitFor
import com.galrotra.map.mapbox.ONXMapboxView
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Taps on the map sketch the new line's and area's points: each screen gets every point and can save. */
@RunWith(RobolectricTestRunner::class)
class SketchOnMapTest {
    /**
     * Pairs are longitude first, then latitude, the order that tapAt takes.
     */
    private val taps = listOf(-110.25 to 45.5, -110.2 to 45.52, -110.22 to 45.55)

    /** Opens [screen] from a long press on the map, sketches [taps] and waits for its Save to be enabled. */
    private fun MainActivity.sketch(map: ONXMapboxView, label: Int, screen: Class<out Fragment>) {
        pickOnLongPress(map, -110.3, 45.4, label)
        waitFor("screen") { supportFragmentManager.fragments.firstOrNull { screen.isInstance(it) && it.isResumed } }
        taps.forEach { (lng, lat) -> map.tapAt(lng, lat) }
        waitFor("save enabled") {
            var save = findText(this, getString(R.string.markups_edit_save))
            // The node holding Save's text is not itself clickable, so the loop climbs to the
            // nearest ancestor that has an OnClick action, which is the button.
            while (save != null && SemanticsActions.OnClick !in save.config) save = save.parent
            // Null, meaning no button or a disabled one, keeps waitFor polling until Save turns
            // enabled.
            save?.takeIf { SemanticsProperties.Disabled !in it.config }
        }
    }

    @Test fun mapTapsReachTheLineAndAreaScreens() {
        val (main, map) = openMap(startSignedIn())

        main.sketch(map, R.string.line_label, CreateEditLineFragment::class.java)
        type(main, main.getString(R.string.markups_edit_name), "Ridge")
        tap(main, main.getString(R.string.markups_edit_save))
        // Lists undeleted line markups without geometry, then picks the one named in the form; its
        // points are fetched separately below.
        val line = waitFor("saved line") { runBlocking { main.markupRepository.fetchAllUndeletedMarkupsNoGeometry(MarkupType.DISTANCE) }.firstOrNull { it.name == "Ridge" } }
        val points = runBlocking { main.markupRepository.fetchLinePoints(line.uuid).getOrThrow() }
        // Three taps must give three stored points.
        assertEquals(taps.size, points.size)
        // Once the line screen has closed, the next long press starts from the map again.
        waitFor("line screen closed") { main.supportFragmentManager.fragments.none { it is CreateEditLineFragment }.takeIf { it } }

        main.sketch(map, R.string.area_label, CreateEditAreaFragment::class.java)
    }
}
