package com.galrotra.galrotra.tooltipbubbles

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import com.galrotra.galrotra.MainActivity
import com.galrotra.galrotra.R
import com.galrotra.galrotra.followStartedActivities
import com.galrotra.galrotra.storeSignedInUser
import com.galrotra.ui.widget.tooltipbubble.TooltipBubbleType
import com.galrotra.ui.widget.tooltipbubble.TooltipBubbleView
import com.galrotra.ui.widget.tooltipbubble.data.dagger.TooltipBubbleDatabaseModule
import galrotra.xgps.XgpsActivity
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Tooltips on the main screen: queued in the tooltip store, shown once their target is known, gone with their dot once tapped. */
@RunWith(RobolectricTestRunner::class)
class TooltipBubbleTest {
    private val app get() = RuntimeEnvironment.getApplication()

    @Before fun signIn() {
        storeSignedInUser()
    }

    private fun launch(): MainActivity {
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName) ?: Intent()
        val launcher = Robolectric.buildActivity(XgpsActivity::class.java, intent).setup().get()
        return followStartedActivities(launcher) as MainActivity
    }

    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
    }

    private fun View.bubbles(): List<TooltipBubbleView> = when (this) {
        is TooltipBubbleView -> listOf(this)
        is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).bubbles() }
        else -> emptyList()
    }

    private fun storedIds() = runBlocking {
        TooltipBubbleDatabaseModule.provideTooltipBubbleDatabase(app).tooltipBubbleModelDao().getAll().map { it.id }
    }

    @Test fun aTappedTooltipLeavesTheStoreAndTheNextWaitsWhileTheMapIsCovered() {
        val main = launch()
        main.requestTooltipsWithSetupSelection(listOf("tooltip_tap_the_map", "tooltip_offline_button", "unknown"), canDisplayNow = true)

        // Both targets are placed (the map's centre, the bottom navigation's offline tab): the first asked for shows first.
        val vm = main.tooltipBubbleViewModel
        waitFor { vm.tooltipBubbleConfig.value != null }
        assertEquals(TooltipBubbleType.TAP_THE_MAP.type, vm.tooltipBubbleConfig.value!!.tooltipBubbleModel.id)
        waitFor { main.window.decorView.bubbles().isNotEmpty() }
        assertEquals(listOf(TooltipBubbleType.OFFLINE_BUTTON.type, TooltipBubbleType.TAP_THE_MAP.type), storedIds().sorted())

        main.window.decorView.bubbles().single().performClick()
        waitFor { storedIds() == listOf(TooltipBubbleType.OFFLINE_BUTTON.type) }
        // Its touch-point dot goes with it, so nothing is left over the map to catch taps.
        assertNull(main.window.decorView.findViewById(R.id.dot_container))

        // While a screen covers the map nothing shows.
        vm.fragmentsShown(true)
        assertNull(vm.tooltipBubbleConfig.value)
    }
}
