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
class BottomNavigationFragmentActivityViewModelsStoreLambda(@JvmField val thisActivityViewModels: Fragment) : Lambda<ViewModelStore>(0), Function0<ViewModelStore> {
    override operator fun invoke(): ViewModelStore = thisActivityViewModels.requireActivity().viewModelStore
}
