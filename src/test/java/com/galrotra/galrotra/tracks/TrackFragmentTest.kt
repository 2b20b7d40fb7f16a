/*
 * Hosts TrackFragment alone in a MainActivity and drives the activity-scoped TrackViewModel
 * directly. After each step it idles the main looper and reads two ViewFlippers. The outer one
 * goes from child 0 to 1 when recording starts, and the inner one from 0 to 1 when the recording
 * is paused, with the resume label shown.
 */
package com.galrotra.galrotra.tracks

import android.os.Looper
import android.widget.TextView
import android.widget.ViewFlipper
import androidx.lifecycle.ViewModelProvider
import com.galrotra.analyticsevents.external.AnalyticsEvent
import com.galrotra.galrotra.MainActivity
import com.galrotra.galrotra.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The Track tab follows the live recording: start shows pause/stop, a pause shows resume. */
@RunWith(RobolectricTestRunner::class)
class TrackFragmentTest {
    /**
     * Advances the main looper's clock 10 ms and runs whatever is due, letting observers update
     * the views.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))

    @Test fun followsTheRecordingsState() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val track = TrackFragment.newInstance()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, track).commitNow()
        idle()
        val outer = track.requireView().findViewById<ViewFlipper>(R.id.fragment_track_outer_flipper)
        val inner = track.requireView().findViewById<ViewFlipper>(R.id.fragment_track_inner_flipper)
        assertEquals(0, outer.displayedChild)

        // Activity scope, so this is the instance shared by anything in the activity that asks for
        // it the same way.
        val trackViewModel = ViewModelProvider(activity)[TrackViewModel::class.java]
        trackViewModel.startTrack(AnalyticsEvent.MarkupCrudOrigin.TRACK_TRACKING)
        idle()
        assertEquals(1, outer.displayedChild)
        assertEquals(0, inner.displayedChild)

        trackViewModel.pauseTrack()
        idle()
        assertEquals(1, inner.displayedChild)
        assertEquals(activity.getString(R.string.driving_mode_resume), track.requireView().findViewById<TextView>(R.id.fragment_track_resume).text.toString())
    }
}
