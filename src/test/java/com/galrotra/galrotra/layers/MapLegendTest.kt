package com.galrotra.galrotra.layers

import android.view.View
import androidx.core.view.isVisible
import com.galrotra.galrotra.MainActivity
import com.galrotra.galrotra.R
import com.galrotra.galrotra.variantconfig.VariantConfigContract.LayerType
import com.galrotra.galrotra.waitFor
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The slope angle layer switched on in the layer sheets shows its legend over the map. */
@RunWith(RobolectricTestRunner::class)
class MapLegendTest {
    @Test fun slopeAngleLayerShowsItsLegend() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        waitFor { activity.richContentRepository.mapModeFilterConfig.value }
        val legend = waitFor { activity.findViewById<View>(R.id.layer_legend_image) }
        assertFalse(legend.isVisible)

        // What a layer sheet's toggle does for a member whose subscription unlocks the layer.
        runBlocking { activity.richContentRepository.setLayerVisibility(LayerType.SLOPE_ANGLE.value, true) }
        waitFor { legend.takeIf { it.isVisible } }

        runBlocking { activity.richContentRepository.setLayerVisibility(LayerType.SLOPE_ANGLE.value, false) }
        waitFor { legend.takeIf { !it.isVisible } }
    }
}
