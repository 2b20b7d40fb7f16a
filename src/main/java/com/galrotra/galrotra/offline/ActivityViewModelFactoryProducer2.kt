package com.galrotra.galrotra.offline

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

internal class ActivityViewModelFactoryProducer2(val fragment: Fragment) : Function0<ViewModelProvider.Factory> {
    /**
     * Falls back to the activity's default factory; throws when the fragment is detached.
     */
    override fun invoke(): ViewModelProvider.Factory = fragment.requireActivity().defaultViewModelProviderFactory
}
