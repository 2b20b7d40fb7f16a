/*
 * Hands out the host activity's ViewModelStore, so any view model resolved through it lives as
 * long as the activity does.
 */
package com.galrotra.galrotra.tracks

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

private class EditTrackFragmentV2ActivityStore3(private val fragment: Fragment) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return fragment.requireActivity().viewModelStore
    }
}
