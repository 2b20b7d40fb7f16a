/*
 * Tests that MainActivity sets FLAG_KEEP_SCREEN_ON on its window while a track records or is
 * paused, as long as the keep-screen-on preference is true. It also checks that the flag is
 * cleared once that preference is turned off, even mid-track. After each change the main looper is
 * idled for 10 ms, because the window flag follows those changes on the main thread.
 */
package com.galrotra.galrotra.settings

import android.os.Looper
import android.view.WindowManager
import androidx.lifecycle.ViewModelProvider
import com.galrotra.analyticsevents.external.AnalyticsEvent
import com.galrotra.galrotra.MainActivity
import com.galrotra.galrotra.R
import com.galrotra.galrotra.tracks.TrackViewModel
import com.galrotra.galrotra.utils.getDefaultPreferences
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** With "keep the screen on while tracking" set, the main screen stays on while a track records (paused too), not after. */
@RunWith(RobolectricTestRunner::class)
class KeepScreenOnTest {
    /**
     * Infix calls bind tighter than !=, so this reads as (flags and FLAG_KEEP_SCREEN_ON) != 0.
     */
    private fun MainActivity.screenKeptOn() = window.attributes.flags and WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON != 0

    @Test fun theScreenStaysOnWhileATrackRecords() {
        val app = RuntimeEnvironment.getApplication()
        // commit() stores the setting before the activity is built.
        app.getDefaultPreferences().edit().putBoolean(app.getString(R.string.pref_keep_screen_on_during_tracking), true).commit()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val idle = { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10)) }
        idle()
        // With the setting on, the flag is still off until a track starts.
        assertEquals(false, activity.screenKeptOn())

        // The provider is scoped to the activity, so this is the same TrackViewModel the activity
        // itself uses.
        val track = ViewModelProvider(activity)[TrackViewModel::class.java]
        track.startTrack(AnalyticsEvent.MarkupCrudOrigin.TRACK_TRACKING)
        idle()
        assertEquals(true, activity.screenKeptOn())
        track.pauseTrack()
        idle()
        // A paused track still keeps the screen on.
        assertEquals(true, activity.screenKeptOn())

        // The setting turned off lets the screen sleep again, though the track still records.
        app.getDefaultPreferences().edit().putBoolean(app.getString(R.string.pref_keep_screen_on_during_tracking), false).commit()
        idle()
        assertEquals(false, activity.screenKeptOn())
    }
}
