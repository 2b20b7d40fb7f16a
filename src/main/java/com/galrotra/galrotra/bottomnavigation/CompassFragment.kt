package com.galrotra.galrotra.bottomnavigation

import androidx.fragment.app.FragmentManager
import com.galrotra.galrotra.MainActivity
import com.galrotra.galrotra.ShowCompassModeAction

/**
 * What the main screen opens when compass mode is asked for (the compass tool, the compass-mode button, the
 * compass-mode link): compass mode itself, CompassModeFragment, with the parameters of the request.
 */
object CompassFragment {

    /** Opens compass mode in the main screen that [fragmentManager] belongs to, for its last request. */
    fun show(fragmentManager: FragmentManager) {
        val main = fragmentManager.fragments.firstNotNullOfOrNull { it.activity as? MainActivity } ?: return
        main.mainActivityViewModel.compassModeParameters?.let { ShowCompassModeAction(main, it)() }
    }
}
