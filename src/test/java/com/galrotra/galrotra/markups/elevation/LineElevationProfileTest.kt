package com.galrotra.galrotra.markups.elevation

import androidx.lifecycle.lifecycleScope
import com.galrotra.common.utils.style.LineStyle
import com.galrotra.common.utils.style.LineWeight
import com.galrotra.galrotra.findText
import com.galrotra.galrotra.markups.line.CreateEditLineFragment
import com.galrotra.galrotra.markups.line.EditLineMode
import com.galrotra.galrotra.waitFor
import com.galrotra.geometry.ONXPoint
import com.galrotra.markups.data.entity.Line
import com.galrotra.markups.data.entity.creators.LineCreator
import com.galrotra.stubserver.AccountServer
import com.galrotra.stubserver.ElevationPaths
import java.util.Date
import kotlinx.coroutines.launch
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import com.galrotra.galrotra.startSignedIn

/** The line screen's quick stats carry the elevation gain and loss of the line, from the routes API's elevation path. */
@RunWith(RobolectricTestRunner::class)
class LineElevationProfileTest {
    @get:Rule val tmp = TemporaryFolder()

    @Test fun aClimbingLineShowsItsGainAndNoLoss() = AccountServer({ if (it == "access") "user-1" else null }).start().use { server ->
        // Spot heights: the line climbs from 1000 m to 1200 m.
        server.elevationPaths = ElevationPaths(tmp.newFile("spots.txt").apply { writeText("45.50 -110.25 1000\n45.51 -110.25 1200\n") })
        val main = startSignedIn(server.baseUrl)
        val points = listOf(ONXPoint(45.50, -110.25), ONXPoint(45.51, -110.25))
        val now = Date()
        val line = Line(
            "line-1", "user-1", "Climb", "",
            LineCreator.generateGeoJson(points, "LineString", true, LineWeight.NORMAL, LineStyle.SOLID, null, Line.DEFAULT_COLOR),
            45.51, 45.50, -110.25, -110.25, now, now, isSelected = true, hasBeenShared = false, isOnServer = false, isDeleted = false, isAheadOfServer = true,
        )
        var saved: Boolean? = null
        main.lifecycleScope.launch { saved = main.markupRepository.saveMarkup(line).isSuccess }
        assertTrue(waitFor { saved })

        main.showFragmentSlide(CreateEditLineFragment.newInstance(EditLineMode(null, line.uuid)))
        // The profile is smoothed over five samples, so the gain is at most the 200 m between the ends; nothing is lost.
        waitFor { (150..200).firstOrNull { findText(main, "$it m") != null } }
        assertTrue(findText(main, "0 m") != null)
    }
}
