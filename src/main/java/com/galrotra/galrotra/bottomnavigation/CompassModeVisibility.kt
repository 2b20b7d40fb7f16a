package com.galrotra.galrotra.bottomnavigation

import androidx.core.view.isVisible
import com.galrotra.galrotra.compassmode.CompassModeParameters

// The bottom navigation is hidden while compass mode is active.
fun BottomNavigationFragment.updateCompassModeVisibility(parameters: CompassModeParameters?) {
    // A null binding or root leaves visibility unchanged; null parameters show the bar.
    viewBinding?.bottomNavigationRoot?.let { bottomNav ->
        bottomNav.isVisible = parameters == null
    }
}
