/*
 * Returns the captured fragment itself, for use where a function that produces an owner is
 * expected.
 */
package com.galrotra.galrotra.tracks

import androidx.fragment.app.Fragment

private class EditTrackFragmentV2FragmentOwner(private val fragment: Fragment) : () -> Fragment {
    override fun invoke(): Fragment {
        return fragment
    }
}
