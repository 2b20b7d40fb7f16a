package com.galrotra.galrotra.featurequery

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

internal class ActivityViewModelFactoryProducer2(private val fragment: Fragment) :
    () -> ViewModelProvider.Factory {
    /**
     * Activity's default factory; requireActivity throws IllegalStateException if the fragment is
     * detached.
     */
    override fun invoke(): ViewModelProvider.Factory =
        fragment.requireActivity().defaultViewModelProviderFactory
}
