/*
 * Returns the host activity's default view model factory, fetched on each call; requireActivity
 * throws when the fragment is detached.
 */
package com.galrotra.galrotra.tracks

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

internal class ActivityViewModelFactoryProvider(private val fragment: Fragment): () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return this.fragment.requireActivity().defaultViewModelProviderFactory
    }
}
