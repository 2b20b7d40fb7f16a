/*
 * Returns the host activity's default view-model factory; requireActivity throws when the fragment
 * is not attached.
 */
package com.galrotra.galrotra.offline

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

internal class ActivityViewModelFactoryProducer(val fragment: Fragment) : Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory = fragment.requireActivity().defaultViewModelProviderFactory
}
