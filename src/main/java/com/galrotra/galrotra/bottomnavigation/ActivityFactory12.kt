package com.galrotra.galrotra.bottomnavigation

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class ActivityFactory12(private val fragment: Fragment) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        // Returns the activity's default factory. This throws while the fragment is detached.
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
