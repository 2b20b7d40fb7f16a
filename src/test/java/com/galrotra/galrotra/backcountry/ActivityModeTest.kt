package com.galrotra.galrotra.backcountry

import android.os.Looper
import androidx.lifecycle.ViewModelProvider
import com.galrotra.backcountry.activitymode.ActivityMode
import com.galrotra.backcountry.activitymode.ui.ActivityModeViewModel
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.galrotra.galrotra.MainActivity
import com.galrotra.galrotra.R
import com.galrotra.galrotra.startSignedIn
import com.galrotra.map.MapMode
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * The main screen shows the map's activity-mode button; choosing an activity mode (that button) switches the map mode,
 * and the mode the map is in reads back as the activity.
 */
@RunWith(RobolectricTestRunner::class)
class ActivityModeTest {
    private fun awaitTrue(what: String, check: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
            if (check()) return
            Thread.sleep(10)
        }
        throw AssertionError("timed out waiting for $what")
    }

    /** From the launcher, the main screen's toolbar shows the activity-mode button, reading the map's activity. */
    @Test fun theMainScreenShowsTheActivityModeButton() {
        val main = startSignedIn()
        val button = main.findViewById<ComposeView>(R.id.activity_selector_button)!!
        fun texts(n: SemanticsNode): List<String> = n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + n.children.flatMap(::texts)
        awaitTrue("the button reads hiking") {
            button.isShown && (button.getChildAt(0) as? ViewRootForTest)?.let { main.getString(R.string.activity_mode_hike) in texts(it.semanticsOwner.rootSemanticsNode) } == true
        }
    }

    @Test fun choosingAnActivitySwitchesTheMapMode() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val viewModel = ViewModelProvider(activity)[ActivityModeViewModel::class.java]
        // The saved mode (none: dirt) is restored first, and reads as hiking.
        awaitTrue("restored mode") { viewModel.currentActivityMode.value == ActivityMode.HIKE }

        viewModel.setActivityMode(ActivityMode.SKI_TOUR, origin = "map_view_button")
        awaitTrue("ski touring") { viewModel.currentActivityMode.value == ActivityMode.SKI_TOUR }
        assertEquals(MapMode.SNOW, activity.richContentRepository.currentModeOrNull)

        viewModel.setActivityMode(ActivityMode.MTB, origin = "map_view_button")
        awaitTrue("biking") { viewModel.currentActivityMode.value == ActivityMode.MTB }
        assertEquals(MapMode.MTB, activity.richContentRepository.currentModeOrNull)
    }
}
