/*
 * Checks the map's long-press selector. pickOnLongPress fires every long-click listener at a point
 * and waits for the selector ComposeView to become visible. It then searches that view's semantics
 * tree for the node showing the label, climbs to the nearest clickable ancestor and runs its click
 * action. The test picks line and then area at the same point, checks that each create screen and
 * sketching mode appear, and backs out each time. It then picks waypoint at another point, checks
 * the new waypoint's coordinates, saves it and waits for its uuid in the waypoint source.
 */
package com.galrotra.galrotra.map

import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.core.view.isVisible
import com.galrotra.galrotra.MainActivity
import com.galrotra.galrotra.R
import com.galrotra.galrotra.composeRoot
import com.galrotra.galrotra.featurequery.openMap
import com.galrotra.galrotra.markups.area.CreateEditAreaFragment
import com.galrotra.galrotra.markups.line.CreateEditLineFragment
import com.galrotra.galrotra.markups.waypoints.CreateEditWaypointFragment
import com.galrotra.galrotra.startSignedIn
import com.galrotra.galrotra.waitFor
import com.galrotra.common.migration.MarkupType
import com.galrotra.markups.data.entity.extensions.getSourceKey
import com.mapbox.maps.extension.style.sources.generated.GeoJsonSource
import com.galrotra.map.mapbox.ONXMapboxView
import com.mapbox.geojson.Point
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Long-presses the map at [longitude], [latitude] and picks [label] on the selector that shows. */
internal fun MainActivity.pickOnLongPress(map: ONXMapboxView, longitude: Double, latitude: Double, label: Int) {
    // A copy of the listeners is called, so changes to the list during the press do not affect the
    // loop.
    map.mapboxMap.gesturesPlugin.mapLongClickListeners.toList().forEach { it.onMapLongClick(Point.fromLngLat(longitude, latitude)) }
    // Null until the selector is visible, so the wait lasts until it appears.
    val selector = waitFor("long-press selector") { findViewById<ComposeView>(R.id.long_press_selector).takeIf { it.isVisible } }
    val text = getString(label)
    // Searches depth-first, checking a node before its children, and returns the first node whose
    // Text values include an exact match for the label.
    fun find(n: SemanticsNode): SemanticsNode? =
        n.takeIf { it.config.getOrNull(SemanticsProperties.Text)?.any { t -> t.text == text } == true } ?: n.children.firstNotNullOfOrNull(::find)
    // Retried while composeRoot is still null or the label is not yet composed.
    var node = waitFor(text) { composeRoot(selector)?.let { find(it.semanticsOwner.rootSemanticsNode) } }
    // The text node need not be the clickable one, so the search moves up to the first ancestor
    // that has OnClick. parent!! fails if the root is reached without one.
    while (SemanticsActions.OnClick !in node.config) node = node.parent!!
    node.config[SemanticsActions.OnClick].action!!.invoke()
}

/** A long press on the map offers a waypoint there, a line and an area, each opening its create screen; the waypoint saved is drawn. */
@RunWith(RobolectricTestRunner::class)
class MapLongPressTest {
    @Test fun aLongPressOffersAWaypointThereALineAndAnArea() {
        val (main, map) = openMap(startSignedIn())
        // Waits until no fragment of the given screen class remains.
        fun closed(screen: Class<*>) = waitFor("closed") { main.supportFragmentManager.fragments.none { screen.isInstance(it) }.takeIf { it } }

        main.pickOnLongPress(map, -110.25, 45.5, R.string.line_label)
        waitFor("line screen") { main.supportFragmentManager.fragments.filterIsInstance<CreateEditLineFragment>().firstOrNull() }
        // A new-line sketching mode shows that the pick started a new line.
        waitFor("new line sketched") { main.mapViewModel.sketchingMode.value as? SketchingMode.CreateLineSketchingMode }
        main.onBackPressedDispatcher.onBackPressed()
        closed(CreateEditLineFragment::class.java)

        main.pickOnLongPress(map, -110.25, 45.5, R.string.area_label)
        waitFor("area screen") { main.supportFragmentManager.fragments.filterIsInstance<CreateEditAreaFragment>().firstOrNull() }
        waitFor("new area sketched") { main.mapViewModel.sketchingMode.value as? SketchingMode.CreateAreaSketchingMode }
        main.onBackPressedDispatcher.onBackPressed()
        closed(CreateEditAreaFragment::class.java)

        // A different point from the line and area picks, so the coordinate check below shows the
        // waypoint was placed where the press landed.
        main.pickOnLongPress(map, -110.2, 45.6, R.string.waypoint_label)
        val screen = waitFor("waypoint screen") { main.supportFragmentManager.fragments.filterIsInstance<CreateEditWaypointFragment>().firstOrNull() }
        // Waits for the view model to produce the waypoint.
        val waypoint = waitFor("new waypoint") { screen.waypointViewModel.waypoint.value }
        // The press at longitude -110.2, latitude 45.6 should become topLatitude 45.6 and
        // leftLongitude -110.2.
        assertEquals(45.6 to -110.2, waypoint.topLatitude to waypoint.leftLongitude)

        // Saved, the waypoint is drawn on the map at once
        waitFor("save button") { screen.viewBinding }.saveButton.performClick()
        // Drawn means the waypoint's uuid appears in the waypoint source's GeoJSON data.
        waitFor("drawn") { (map.style?.getStyleSource(MarkupType.WAYPOINT.getSourceKey().key) as? GeoJsonSource)?.data?.takeIf { waypoint.uuid in it } }
    }
}
