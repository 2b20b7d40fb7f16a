/*
 * Wraps a fragment as a producer that always returns that same fragment.
 */
package com.galrotra.galrotra.tracks

import androidx.fragment.app.Fragment

internal class FragmentSelfProvider(private val fragment: Fragment): () -> Fragment {
    override fun invoke(): Fragment {
        return this.fragment
    }
}
