package com.galrotra.galrotra.offline

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

internal class ActivityViewModelStoreProducer(val fragment: Fragment) : Function0<ViewModelStore> {
    /**
     * Scopes view models to the activity, so they outlive this fragment; throws if the fragment is
     * detached.
     */
    override fun invoke(): ViewModelStore = fragment.requireActivity().viewModelStore
}
