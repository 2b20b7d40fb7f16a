/*
 * On its first layout pass, stores the root view's centre as the tooltip's tap-the-map location.
 */
package com.galrotra.galrotra

import android.view.View
import android.view.ViewTreeObserver

internal class TapMapTooltipLayoutListener(
    private val rootView: View,
    private val activity: MainActivity
) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        // Integer division, so a 1081×1920 view gives [540, 960].
        val location = intArrayOf(rootView.width / 2, rootView.height / 2)
        activity.tooltipBubbleViewModel.setTapTheMapLocation(location)
        // Unregistering here means later layout passes leave the stored location unchanged.
        rootView.viewTreeObserver.removeOnGlobalLayoutListener(this)
    }
}
