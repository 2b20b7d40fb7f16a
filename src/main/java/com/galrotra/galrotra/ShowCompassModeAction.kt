/*
 * Holds compass mode parameters and shows a compass mode fragment on the back stack when invoked.
 */
package com.galrotra.galrotra

import com.galrotra.galrotra.compassmode.CompassModeFragment
import com.galrotra.galrotra.compassmode.CompassModeParameters

class ShowCompassModeAction(
    private val activity: MainActivity,
    private val params: CompassModeParameters,
) : () -> Unit {
    override fun invoke() {
        // Each invocation builds a fresh fragment from the same parameters.
        activity.showFragment(CompassModeFragment.newInstance(params), addToBackStack = true)
    }
}
