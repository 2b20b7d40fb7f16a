/*
 * Supplies creation extras on demand for an activity-scoped view model: the wrapped producer's
 * result when it yields non-null, else the host activity's defaults.
 */
package com.galrotra.galrotra.routing.routebuilder

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

/***
 * Extras producer for activityViewModels(): the given producer's extras,
 * otherwise the activity's default creation extras.
 */
class RouteBuilderFragmentActivityViewModelExtras(val extrasProducer: (() -> CreationExtras?)?, val fragment: Fragment) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        // Copying the property to a local lets the null check smart-cast it.
        val extrasProducer = this.extrasProducer
        var result: CreationExtras
        return if (extrasProducer != null) {
            extrasProducer.invoke() ?: fragment.requireActivity()
                .defaultViewModelCreationExtras
        } else {
            result = fragment.requireActivity().defaultViewModelCreationExtras
            result
        }
    }
}
