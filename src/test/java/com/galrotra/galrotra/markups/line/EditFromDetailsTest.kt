/*
 * Stores a line, then an area, through the app's repository and opens each one's details from the
 * map. It taps Edit, types a new name and notes on the edit screen that opens, saves, and reads
 * the stored markup back. The editAndSave helper does this whole round trip for either markup
 * type; it takes the class of the edit screen to wait for. The run helper bridges suspend
 * repository calls onto the activity's lifecycleScope and polls for their result. Before it opens
 * the area, the test backs out of the line's details and waits for the details container to leave.
 */
package com.galrotra.galrotra.markups.line

import androidx.lifecycle.lifecycleScope
import com.galrotra.common.utils.style.LineStyle
import com.galrotra.common.utils.style.LineWeight
import com.galrotra.galrotra.MainActivity
import com.galrotra.galrotra.R
import com.galrotra.galrotra.findText
import com.galrotra.galrotra.markups.area.CreateEditAreaFragment
import com.galrotra.galrotra.markups.details.ViewMarkupDetailsContainerFragment
import com.galrotra.galrotra.tap
import com.galrotra.galrotra.type
import com.galrotra.galrotra.waitFor
import com.galrotra.geometry.ONXPoint
import com.galrotra.markups.data.entity.Area
import com.galrotra.markups.data.entity.Line
import com.galrotra.markups.data.entity.Markup
import com.galrotra.markups.data.entity.creators.AreaCreator
import com.galrotra.markups.data.entity.creators.LineCreator
import com.galrotra.usercreatedcontent.ui.R as UccR
import java.util.Date
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import com.galrotra.galrotra.startSignedIn

/** Edit on a line's or an area's details opens its screen over the map; saving there stores the new name and notes. */
@RunWith(RobolectricTestRunner::class)
class EditFromDetailsTest {
    /**
     * The line and the area share this geometry. Their constructors take 45.51, 45.5, -110.23 and
     * -110.25, which are the largest and smallest latitudes, then the largest and smallest
     * longitudes, of these three points.
     */
    private val points = listOf(ONXPoint(45.5, -110.25), ONXPoint(45.51, -110.25), ONXPoint(45.51, -110.23))

    /**
     * Starts the block on the activity's lifecycleScope and polls until it has stored a non-null
     * result. A block that yields null keeps the wait going, so callers map failure to null
     * (getOrNull) or throw (getOrThrow).
     */
    private fun <T : Any> MainActivity.run(block: suspend () -> T?): T {
        var result: T? = null
        lifecycleScope.launch { result = block() }
        return waitFor { result }
    }

    private fun MainActivity.editAndSave(markup: Markup, screen: Class<*>): Markup {
        // The markup must be in the repository before its details are requested, so the details
        // and the edit screen have something stored to load.
        run { markupRepository.saveMarkup(markup).getOrThrow() }
        mainActivityViewModel.requestMarkupDetail(markup, fromMap = true)
        tap(this, getString(UccR.string.action_edit))
        // Edit has opened the right screen only once a fragment of the given class exists and has
        // created its view.
        waitFor { supportFragmentManager.fragments.firstOrNull { screen.isInstance(it) && it.view != null } }
        // The form's delete button shows once the stored markup has loaded into it.
        waitFor { findText(this, getString(R.string.delete)) }
        type(this, getString(R.string.markups_edit_name), "Renamed ${markup.name}")
        type(this, getString(R.string.markups_edit_notes), "Edited")
        tap(this, getString(R.string.markups_edit_save))
        // takeIf turns false into null, so waitFor keeps polling until the edit screen has left
        // the fragment manager.
        waitFor { supportFragmentManager.fragments.none { screen.isInstance(it) }.takeIf { it } }
        // Polls the stored copy until its name no longer matches the original's, which shows the
        // save reached the repository; that copy is returned for the asserts.
        return waitFor { run { markupRepository.fetchMarkupForUUID(markup.uuid).getOrNull() }.takeIf { it.name != markup.name } }
    }

    @Test fun editOnTheDetailsOpensTheLineAndAreaScreensAndSavesThere() {
        val main = startSignedIn()
        val now = Date()
        val line = Line(
            "line-1", "user-1", "Ridge trail", "",
            LineCreator.generateGeoJson(points, "LineString", true, LineWeight.NORMAL, LineStyle.SOLID, null, Line.DEFAULT_COLOR),
            45.51, 45.5, -110.23, -110.25, now, now, isSelected = true, hasBeenShared = false, isOnServer = false, isDeleted = false, isAheadOfServer = true,
        )
        val savedLine = main.editAndSave(line, CreateEditLineFragment::class.java)
        assertEquals(listOf("Renamed Ridge trail", "Edited"), listOf(savedLine.name, savedLine.notes))
        // Compares coordinates as latitude and longitude pairs, so the check needs the saved line
        // to keep all three points in their original order.
        assertEquals(points.map { it.latitude to it.longitude }, main.run { main.markupRepository.fetchLinePoints(line.uuid).getOrNull() }.map { it.latitude to it.longitude })

        // Closes the line's details so the area's details can open from the map in its place.
        main.onBackPressedDispatcher.onBackPressed()
        waitFor { main.supportFragmentManager.fragments.none { it is ViewMarkupDetailsContainerFragment }.takeIf { it } }
        val area = Area(
            "area-1", "user-1", "Meadow", "",
            AreaCreator.generateGeoJson(points, "Polygon", true, LineWeight.NORMAL, LineStyle.SOLID, Area.DEFAULT_COLOR, Area.DEFAULT_COLOR),
            45.51, 45.5, -110.23, -110.25, now, now, isSelected = true, hasBeenShared = false, isOnServer = false, isDeleted = false, isAheadOfServer = true,
        )
        val savedArea = main.editAndSave(area, CreateEditAreaFragment::class.java)
        assertEquals(listOf("Renamed Meadow", "Edited"), listOf(savedArea.name, savedArea.notes))
    }
}
