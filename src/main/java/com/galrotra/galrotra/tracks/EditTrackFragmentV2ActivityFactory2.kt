/*
 * Returns the host activity's default view model factory each time it is invoked, reading it from
 * the activity attached at that moment.
 */
package com.galrotra.galrotra.tracks

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

private class EditTrackFragmentV2ActivityFactory2(private val fragment: Fragment) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
