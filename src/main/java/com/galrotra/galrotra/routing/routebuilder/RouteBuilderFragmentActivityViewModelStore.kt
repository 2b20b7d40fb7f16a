package com.galrotra.galrotra.routing.routebuilder

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

/***
 * Store producer for activityViewModels(): the activity's view model store.
 */
class RouteBuilderFragmentActivityViewModelStore(val fragment: Fragment) : () -> ViewModelStore {
    /**
     * The activity's store keeps view models alive after this fragment is destroyed.
     */
    override fun invoke(): ViewModelStore {
        return fragment.requireActivity().viewModelStore
    }
}
