/*
 * Supplies the host activity's default ViewModel factory, read on each call, so the fragment must
 * be attached.
 */
package com.galrotra.galrotra.routing

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

private class ViewRouteDetailsFragmentActivityFactory(
    private val fragment: Fragment,
) : () -> ViewModelProvider.Factory {
    override fun invoke() = fragment.requireActivity().defaultViewModelProviderFactory
}
