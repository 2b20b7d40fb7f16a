/*
 * Walks a recording through the real screens: it taps the Track tab and Start, feeds three fixes
 * straight into the track repository, and taps Stop. It then names the track on the save screen
 * and saves it. Next it finds the track among the visible markups by name and waits for the save
 * screen to close. Last, it loads the stored copy by uuid in a coroutine to count its points. Each
 * step waits on the previous one's state, since views and repository values change asynchronously.
 */
package com.galrotra.galrotra.tracks

import android.Manifest
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.galrotra.galrotra.MainActivity
import com.galrotra.galrotra.R
import com.galrotra.galrotra.bottomnavigation.BottomNavigationFragment
import com.galrotra.galrotra.databinding.FragmentSaveTrackV2Binding
import com.galrotra.galrotra.followStartedActivities
import com.galrotra.galrotra.storeSignedInUser
import com.galrotra.galrotra.waitFor
import com.galrotra.markups.data.entity.Track
import com.galrotra.markups.data.entity.TrackpointDto
import galrotra.xgps.XgpsActivity
import java.time.LocalDateTime
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** A recording started and stopped on the Track tab opens its save screen; saved with a name, it becomes the user's track, shown on the map, and the screen closes. */
@RunWith(RobolectricTestRunner::class)
class SaveTrackTest {
    private val app get() = RuntimeEnvironment.getApplication()

    @Test fun aStoppedRecordingIsSavedAsTheUsersTrack() {
        storeSignedInUser()
        // Both location permissions are granted before launch, so the activity starts with
        // location access.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val launcher = Robolectric.buildActivity(XgpsActivity::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName)).setup().get()
        val main = followStartedActivities(launcher) as MainActivity
        // Scoped to the activity, so later lookups return this same instance.
        val tracking = ViewModelProvider(main)[TrackViewModel::class.java]

        // The Track tab's Start; the location fixes (the tracking service's) are handed to the recording here.
        val navigation = main.supportFragmentManager.findFragmentById(R.id.bottom_navigation_container) as BottomNavigationFragment
        navigation.binding!!.bottomNavigationNavMenu.findViewById<View>(R.id.bottom_nav_track).performClick()
        waitFor { main.findViewById<View>(R.id.fragment_track_start)?.takeIf { it.isShown } }.performClick()
        // Points are added only after the repository reports tracking.
        waitFor { tracking.trackRepository.trackState.value.takeIf { it.isTracking() } }
        val start = LocalDateTime.now()
        // Indexes 0..2 give (45.50, -110.25), (45.51, -110.25) and (45.51, -110.23), with third
        // arguments 1500, 1510 and 1520 and times start, +1 and +2 minutes.
        listOf(45.50 to -110.25, 45.51 to -110.25, 45.51 to -110.23).forEachIndexed { i, (lat, lon) ->
            tracking.trackRepository.addTrackpoint(TrackpointDto(lat, lon, 1500L + 10 * i, start.plusMinutes(i.toLong())))
        }
        waitFor { tracking.trackRepository.trackpoints.value.takeIf { it.size == 3 } }
        waitFor { main.findViewById<View>(R.id.fragment_track_stop)?.takeIf { it.isShown } }.performClick()

        val screen = waitFor { main.supportFragmentManager.fragments.filterIsInstance<SaveTrackFragmentV2>().firstOrNull()?.view }
        val binding = FragmentSaveTrackV2Binding.bind(screen)
        // An empty title must disable the save chip before the real name is typed.
        binding.saveTrackTitleEdittext.setText("")
        waitFor { binding.saveTrackSaveChip.takeIf { !it.isEnabled } }
        binding.saveTrackTitleEdittext.setText("Evening ride")
        waitFor { binding.saveTrackSaveChip.takeIf { it.isEnabled } }.performClick()

        val shown = waitFor { main.markupRepository.getVisibleMarkups().value.filterIsInstance<Track>().firstOrNull { it.name == "Evening ride" } }
        // takeIf turns false into null, so waitFor keeps polling until no save screen is left.
        waitFor { main.supportFragmentManager.fragments.none { it is SaveTrackFragmentV2 }.takeIf { it } }
        var stored: Track? = null
        // The fetch is a suspend call, so it runs in the activity's scope and its result is polled
        // below.
        main.lifecycleScope.launch { stored = main.markupRepository.fetchMarkupForUUID(shown.uuid).getOrNull() as? Track }
        val track = waitFor { stored }
        assertEquals(3, Track.generateTrackPointsFromGeoJson(track.geoJson).size)
        assertFalse(track.isDeleted)
        assertFalse(tracking.trackRepository.trackState.value.isActiveTrack())
    }
}
