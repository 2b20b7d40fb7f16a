/*
 * Layout listener that, on the first layout change of the view it is attached to, sends the
 * basemaps button's screen position to the tooltip view model.
 */
package com.galrotra.galrotra.bottomnavigation

import android.view.View
import android.view.ViewGroup

/**
 * Button location layout listener
 */
internal class ButtonLocationLayoutListener(
    private val fragment: BottomNavigationFragment,
    private val baseMapsButton: ViewGroup
) : View.OnLayoutChangeListener {
    override fun onLayoutChange(view: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
        // Removing itself before reporting means each registration reports once; without this,
        // every later layout would send the location again.
        view.removeOnLayoutChangeListener(this)
        fragment.tooltipBubbleViewModel.setBasemapsButtonLocation(fragment.getButtonLocationOnScreen(baseMapsButton))
    }
}
