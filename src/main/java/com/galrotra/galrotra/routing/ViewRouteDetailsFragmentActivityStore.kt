/*
 * Returns the host activity's ViewModelStore, so ViewModels resolved through it live as long as
 * the activity.
 */
package com.galrotra.galrotra.routing

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

private class ViewRouteDetailsFragmentActivityStore(
    private val fragment: Fragment,
) : () -> ViewModelStore {
    override fun invoke() = fragment.requireActivity().viewModelStore
}
