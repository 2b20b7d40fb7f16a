/*
 * Hands back the host activity's default view model factory each time it is invoked;
 * requireActivity throws if the fragment is not attached.
 */
package com.galrotra.galrotra.routing.routebuilder

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

/***
 * Factory producer for activityViewModels(): the activity's default factory.
 */
class RouteBuilderFragmentActivityViewModelFactory(val fragment: Fragment) :
    () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
