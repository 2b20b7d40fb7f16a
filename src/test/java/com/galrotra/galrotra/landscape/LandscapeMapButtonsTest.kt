/*
 * Under Robolectric's land qualifier, checks that the landscape layout's map button group becomes
 * visible and that clicking its layers button makes the layers sheet the activity's overlay
 * fragment.
 */
package com.galrotra.galrotra.landscape

import android.view.View
import com.galrotra.galrotra.MainActivity
import com.galrotra.galrotra.layers.simple.CombinedBasemapLayersFragment
import com.galrotra.galrotra.waitFor
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** In landscape the map screen has its own map buttons; its layers button opens the layers sheet. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "land")
class LandscapeMapButtonsTest {
    @Test fun landscapeLayersButtonOpensTheLayersSheet() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The landscape button fields are nullable in the binding, so !! fails the test if this
        // layout lacks them.
        val binding = activity.mainBinding!!
        waitFor("landscape buttons shown") { binding.landscapeMapButtonsGroup!!.takeIf { it.visibility == View.VISIBLE } }

        binding.landscapeLayersButton!!.performClick()
        // as? gives null for any other overlay, so the wait holds until the layers sheet is the
        // one shown.
        waitFor("layers sheet") { activity.overlayFragment as? CombinedBasemapLayersFragment }
    }
}
