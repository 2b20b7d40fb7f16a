/*
 * Saves a waypoint, opens its details and taps two actions, checking each intent that Robolectric
 * records as started.
 */
package com.galrotra.galrotra.markups.details

import android.content.Intent
import androidx.lifecycle.lifecycleScope
import com.galrotra.galrotra.tap
import com.galrotra.galrotra.waitFor
import com.galrotra.geometry.ONXPoint
import com.galrotra.markups.data.entity.creators.WaypointCreator
import com.galrotra.usercreatedcontent.ui.R as UccR
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import com.galrotra.galrotra.startSignedIn

/** A waypoint's export and driving-directions buttons reach their screens: the export's directory picker, a map app. */
@RunWith(RobolectricTestRunner::class)
class WaypointDetailsRequestsTest {
    private val app get() = RuntimeEnvironment.getApplication()

    @Test fun exportOpensTheDirectoryPickerAndDirectionsOpenAMapApp() {
        val main = startSignedIn()
        val waypoint = WaypointCreator.create("user-1", ONXPoint(45.5, -110.25), name = "Tree stand")
        var saved: Boolean? = null
        // saved stays null until the save coroutine runs; waitFor polls until it is set.
        main.lifecycleScope.launch { saved = main.markupRepository.saveMarkup(waypoint).isSuccess }
        assertTrue(waitFor { saved })
        main.mainActivityViewModel.requestMarkupDetail(waypoint, fromMap = true)

        tap(main, main.getString(UccR.string.action_export))
        // nextStartedActivity removes the intent it returns, so the later wait sees only the
        // directions intent.
        val picker = waitFor { shadowOf(main).nextStartedActivity }
        // Export first asks for a directory through the document-tree picker.
        assertEquals(Intent.ACTION_OPEN_DOCUMENT_TREE, picker.action)

        tap(main, main.getString(UccR.string.action_driving_directions))
        val directions = waitFor { shadowOf(main).nextStartedActivity }
        assertEquals(Intent.ACTION_VIEW, directions.action)
        // The geo URI starts with the waypoint's latitude and longitude, 45.5 and -110.25,
        // followed by a query.
        assertTrue(directions.dataString, directions.dataString!!.startsWith("geo:45.5,-110.25?q="))
    }
}
