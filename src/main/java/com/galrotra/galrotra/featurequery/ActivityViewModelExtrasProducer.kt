/*
 * Supplies CreationExtras for a view model scoped to the fragment's host activity.
 */
package com.galrotra.galrotra.featurequery

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

internal class ActivityViewModelExtrasProducer(
    private val extrasProducer: (() -> CreationExtras)?,
    private val fragment: Fragment
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        val factoryPromise = extrasProducer
        // With no producer, the activity's default extras are used; requireActivity throws when
        // the fragment is not attached to an activity.
        return factoryPromise?.invoke() ?: fragment.requireActivity().defaultViewModelCreationExtras
    }
}
