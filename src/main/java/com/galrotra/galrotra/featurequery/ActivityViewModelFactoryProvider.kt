/*
 * Supplies the host activity's default view model factory, so view models built with it come from
 * the activity rather than the fragment.
 */
package com.galrotra.galrotra.featurequery

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

private class ActivityViewModelFactoryProvider(
    private val fragment: Fragment,
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory = fragment.requireActivity().defaultViewModelProviderFactory
}
