/*
 * Drives My content's Import GPX action through a picked document and checks how the import ends.
 * Each test opens the content tab in the bottom navigation, taps the import action, and answers
 * the recorded document-picker request through Robolectric's activity shadow with a file URI to a
 * temporary file. For a valid file, the route must land in uccRouteRepository, and the bottom
 * navigation's gpxImportState must replay Saved with that route's id. ViewRouteDetailsFragment
 * must also show the route's title. For a file that is not GPX, the failure toast must appear.
 */
package com.galrotra.galrotra.gpx

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import com.galrotra.galrotra.R
import com.galrotra.galrotra.bottomnavigation.BottomNavigationFragment
import com.galrotra.galrotra.routing.ViewRouteDetailsFragment
import com.galrotra.galrotra.startSignedIn
import com.galrotra.galrotra.tap
import com.galrotra.galrotra.waitFor
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** My content's Import GPX: the document picker's file is read and its route stored, the import ending saved with the route's details open; a file that is not GPX ends it failed, as the user is told. */
@RunWith(RobolectricTestRunner::class)
class GpxImportTest {
    /**
     * Gives each test a fresh directory for its picked file, removed afterwards.
     */
    @get:Rule val tmp = TemporaryFolder()

    @Test fun importedGpxRouteIsStored() {
        val file = tmp.newFile("ridge.gpx").apply {
            // A GPX 1.1 document with one rte named "Ridge loop" and two points; later checks find
            // the route by that name.
            writeText("""<gpx version="1.1" xmlns="http://www.topografix.com/GPX/1/1"><rte><name>Ridge loop</name>""" +
                """<rtept lat="45.0" lon="-110.0"/><rtept lat="45.01" lon="-109.98"/></rte></gpx>""")
        }
        val main = startSignedIn()
        val navigation = main.supportFragmentManager.findFragmentById(R.id.bottom_navigation_container) as BottomNavigationFragment
        // Opens the content tab so the import action's text is on screen for tap.
        navigation.binding!!.bottomNavigationNavMenu.findViewById<View>(R.id.bottom_nav_content).performClick()

        tap(main, main.getString(R.string.my_content_import_gpx))
        // Takes the picker request Robolectric recorded; receiveResult reuses its intent so the
        // result is delivered to the caller that asked for it.
        val picker = shadowOf(main).nextStartedActivityForResult
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, picker.intent.action)
        shadowOf(main).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))

        // first() reads the flow's current list; singleOrNull gives null when no route, or more
        // than one, has that name, so waitFor keeps trying.
        val route = waitFor("route stored") { runBlocking { main.uccRouteRepository.getAllRoutes().first() }.singleOrNull { it.name == "Ridge loop" } }
        // The safe cast yields null while the replayed state is anything other than Saved; the
        // Saved state must carry the stored route's contentItemId as its uuid.
        waitFor("import saved") { navigation.bottomNavigationViewModel.gpxImportState.replayCache.singleOrNull() as? ImportState.Saved }
            .let { assertEquals(route.contentItemId, it.uuid) }
        // The details screen's title view must read the GPX route's name.
        waitFor("route details") { main.supportFragmentManager.fragments.filterIsInstance<ViewRouteDetailsFragment>().firstOrNull()?.viewBinding?.viewRouteTitleLayout?.text?.toString()?.takeIf { it == "Ridge loop" } }
    }

    @Test fun unreadableGpxFileIsReportedAsFailed() {
        // Plain text with a .gpx name, so the failure depends on the content rather than the
        // extension.
        val file = tmp.newFile("notes.gpx").apply { writeText("these are not GPX points") }
        val main = startSignedIn()
        val navigation = main.supportFragmentManager.findFragmentById(R.id.bottom_navigation_container) as BottomNavigationFragment
        navigation.binding!!.bottomNavigationNavMenu.findViewById<View>(R.id.bottom_nav_content).performClick()

        tap(main, main.getString(R.string.my_content_import_gpx))
        shadowOf(main).nextStartedActivityForResult.let { shadowOf(main).receiveResult(it.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file))) }

        // Matches the toast text exactly; waitFor keeps checking the latest toast until it does.
        waitFor("import failure told") { ShadowToast.getTextOfLatestToast()?.takeIf { it == "Your GPX file could not be imported." } }
    }
}
