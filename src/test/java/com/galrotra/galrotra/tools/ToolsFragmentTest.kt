/*
 * Hosts ToolsFragment alone in a MainActivity, reads the texts of its Compose tree, and checks
 * which tool labels appear and in what order. It then finds the node carrying the Offline maps
 * label with a click action and invokes that action directly instead of a touch. Last, it reads
 * the tab that the fragment's bottomNavigationViewModel was asked to select.
 */
package com.galrotra.galrotra.tools

import android.os.Looper
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.galrotra.galrotra.MainActivity
import com.galrotra.galrotra.R
import com.galrotra.galrotra.composeTexts
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The tools tab lists its tools in the vertical's order, and a tool opens its tab. */
@RunWith(RobolectricTestRunner::class)
class ToolsFragmentTest {
    /**
     * Advances the main looper's clock 10 ms and runs whatever is due, so composition and posted
     * work can run.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))

    @Test fun listsItsToolsAndOpensOne() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val tools = ToolsFragment.newInstance()
        // commitNow attaches the fragment at once, so requireView below has a view.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, tools).commitNow()
        idle()

        val view = tools.requireView() as ComposeView
        // Backcountry: no trail cameras (hunt's), the rest in order.
        val expected = listOf(
            R.string.tools_photo_from_camera, R.string.tools_photo_from_gallery, R.string.tools_offline_maps,
            R.string.tools_my_content, R.string.tools_track,
        ).map(activity::getString)
        // Only the five expected labels and the trail-cameras label survive the filter. A
        // trail-cameras entry or a changed order therefore makes the lists differ, while other
        // texts are ignored.
        assertEquals(expected, composeTexts(view).filter { it in expected || it == activity.getString(R.string.tools_trail_cameras) })

        // Tapping "Offline maps" asks the bottom navigation for the offline tab.
        val label = activity.getString(R.string.tools_offline_maps)
        // Depth first: a node matches when one of its texts equals the label and it has OnClick;
        // otherwise the first match among its children, or null.
        fun find(n: SemanticsNode): SemanticsNode? =
            n.takeIf { it.config.getOrNull(SemanticsProperties.Text)?.any { t -> t.text == label } == true && SemanticsActions.OnClick in it.config }
                ?: n.children.firstNotNullOfOrNull(::find)
        find((view.getChildAt(0) as ViewRootForTest).semanticsOwner.rootSemanticsNode)!!.config[SemanticsActions.OnClick].action!!.invoke()
        idle()
        assertEquals(R.id.bottom_nav_offline, tools.bottomNavigationViewModel.selectItemEvent.value!!.peekContent())
    }
}
