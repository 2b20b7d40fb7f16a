/*
 * Yields the host activity's ViewModelStore when called, and it works only while the fragment is
 * attached to an activity.
 */
package com.galrotra.galrotra.tracks

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

private class EditTrackFragmentV2ActivityStore2(private val fragment: Fragment) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return fragment.requireActivity().viewModelStore
    }
}
