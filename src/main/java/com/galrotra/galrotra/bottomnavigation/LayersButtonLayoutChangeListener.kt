/*
 * Reports the layers button's on-screen location to the tooltip bubble view model once a layout
 * pass has happened. On its first callback the listener detaches itself, asks the fragment for the
 * button's screen location and hands the result of handleVerticalSpecificBehavior to the view
 * model.
 */
package com.galrotra.galrotra.bottomnavigation

import android.view.View
import android.view.ViewGroup

import com.galrotra.galrotra.utils.handleVerticalSpecificBehavior

class LayersButtonLayoutChangeListener(
    private val fragment: BottomNavigationFragment,
    private val layersButton: ViewGroup,
) : View.OnLayoutChangeListener {
    override fun onLayoutChange(
        view: View,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int,
    ) {
        // Runs once: report the button position after the first layout pass
        view.removeOnLayoutChangeListener(this)
        // Reading the location inside the layout callback means the button has been measured and
        // placed.
        val location = fragment.getButtonLocationOnScreen(layersButton)
        // All four arguments are built from the same location value.
        fragment.tooltipBubbleViewModel.setLayerModeButtonViewLocation(
            handleVerticalSpecificBehavior(
                LayersButtonLocationProvider(location),
                LayersButtonLocationProvider(location),
                LayersButtonLocationProvider(location),
                LayersButtonLocationProvider(location),
            )
        )
    }
}
