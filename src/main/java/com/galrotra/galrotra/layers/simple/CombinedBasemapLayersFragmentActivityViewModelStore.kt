/*
 * Yields the view model store of the fragment's host activity, so view models kept there outlive
 * the fragment.
 */
package com.galrotra.galrotra.layers.simple

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore
import kotlin.jvm.internal.Lambda

class CombinedBasemapLayersFragmentActivityViewModelStore(
    private val fragment: Fragment,
) : Lambda<ViewModelStore>(0), Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore = fragment.requireActivity().viewModelStore
}
