package com.galrotra.galrotra.bottomnavigation

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class ActivityFactory(private val fragment: Fragment) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        // Returns the activity's default factory. requireActivity throws while the fragment is
        // detached, so call this only after attachment.
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
