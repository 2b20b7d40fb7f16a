/*
 * Yields the host activity's ViewModelStore on each call, so view models kept there are shared
 * across the activity and live as long as it does; it works only while the fragment is attached
 * to an activity.
 */
package com.galrotra.galrotra.tracks

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

private class EditTrackFragmentV2ActivityStore(private val fragment: Fragment) :
    () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return fragment.requireActivity().viewModelStore
    }
}
