/*
 * Declares a Hilt-injected fragment whose onCreate runs the base setup and then throws
 * UnsupportedOperationException, so every instance throws when created.
 */
package com.galrotra.galrotra.activityfilters

import android.os.Bundle
import androidx.fragment.app.Fragment
import dagger.hilt.android.AndroidEntryPoint

@Suppress("UnreachableCode")
@AndroidEntryPoint(Fragment::class)
class ActivityFilterFragment : Hilt_ActivityFilterFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        throw UnsupportedOperationException("ActivityFiltersFragment is not supported yet")
    }

    companion object {
        /**
         * Builds the fragment with no arguments Bundle.
         */
        fun newInstance(): ActivityFilterFragment {
            return ActivityFilterFragment()
        }
    }
}
