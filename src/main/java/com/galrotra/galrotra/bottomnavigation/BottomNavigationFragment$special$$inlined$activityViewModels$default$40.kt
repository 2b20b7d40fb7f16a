/*
 * Supplies the ViewModelStore of the host activity, so view models are shared across its
 * fragments.
 */
package com.galrotra.galrotra.bottomnavigation

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore
import kotlin.jvm.internal.Lambda

/**
 * requireActivity throws if the fragment is detached.
 */
class `BottomNavigationFragment$special$$inlined$activityViewModels$default$40`(@JvmField val thisActivityViewModels: Fragment) : Lambda<ViewModelStore>(0), Function0<ViewModelStore> {
    override operator fun invoke(): ViewModelStore = thisActivityViewModels.requireActivity().viewModelStore
}
