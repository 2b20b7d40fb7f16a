/*
 * Adds the driving-mode fragment straight into the activity's content view and reads its Compose
 * texts, first waiting for the start label that shows before any recording. It then starts a track
 * on the activity-scoped TrackViewModel, feeds three trackpoints into its repository and waits for
 * the stats to reflect them. Finally it pauses the track and checks that the resume label replaces
 * pause.
 */
package com.galrotra.galrotra.drivingmode

import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.ViewModelProvider
import com.galrotra.analyticsevents.external.AnalyticsEvent
import com.galrotra.galrotra.MainActivity
import com.galrotra.galrotra.R
import com.galrotra.galrotra.composeTexts
import com.galrotra.galrotra.tracks.TrackViewModel
import com.galrotra.galrotra.waitFor
import com.galrotra.markups.data.entity.TrackpointDto
import java.time.LocalDateTime
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** Driving mode shows the live recording's stats (direction, elevations in the user's units) and its pause / resume / end buttons. */
@RunWith(RobolectricTestRunner::class)
class DrivingModeTest {
    @Test fun showsTheRecordingsStats() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val screen = DrivingModeFragment.newInstance()
        // commitNow makes the view exist at once, so requireView does not throw.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, screen).commitNow()
        val view = screen.requireView() as ComposeView
        waitFor { composeTexts(view).takeIf { activity.getString(R.string.driving_mode_start) in it } }

        val tracking = ViewModelProvider(activity)[TrackViewModel::class.java]
        tracking.startTrack(AnalyticsEvent.MarkupCrudOrigin.TRACK_TRACKING)
        val start = LocalDateTime.now()
        // Elevations are 1500, 1510 and 1520 m, one minute apart; the first leg runs north and the
        // last runs east.
        listOf(45.50 to -110.25, 45.51 to -110.25, 45.51 to -110.23).forEachIndexed { i, (lat, lon) ->
            tracking.trackRepository.handleNewTrackpoint(TrackpointDto(lat, lon, 1500L + 10 * i, start.plusMinutes(i.toLong())))
        }
        // Imperial units (the default): 1,500 m and 1,520 m are 4,921 ft and 4,987 ft; the last leg runs east.
        val texts = waitFor { composeTexts(view).takeIf { texts -> texts.any { it.startsWith("4987 ") } } }
        // The lowest elevation also shows as 4921, and the direction reads E from the last leg.
        assertTrue(texts.toString(), texts.any { it.startsWith("4921 ") } && "E" in texts && activity.getString(R.string.high_point) in texts)
        assertTrue(texts.toString(), activity.getString(R.string.driving_mode_pause) in texts && activity.getString(R.string.driving_mode_end) in texts)

        tracking.pauseTrack()
        waitFor { composeTexts(view).takeIf { activity.getString(R.string.driving_mode_resume) in it } }
    }
}
