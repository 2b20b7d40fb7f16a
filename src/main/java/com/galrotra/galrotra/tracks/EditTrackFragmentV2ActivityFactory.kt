/*
 * Supplies the host activity's default view model factory on each call, and requireActivity throws
 * if the fragment is not attached at that moment.
 */
package com.galrotra.galrotra.tracks

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

private class EditTrackFragmentV2ActivityFactory(private val fragment: Fragment) :
    () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
