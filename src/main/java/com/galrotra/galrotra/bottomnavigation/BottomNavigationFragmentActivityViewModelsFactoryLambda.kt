/*
 * Supplies the factory that builds view models scoped to the host activity.
 */
package com.galrotra.galrotra.bottomnavigation

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import kotlin.jvm.internal.Lambda

/**
 * Reads it on each call; requireActivity throws if the fragment is detached.
 */
class BottomNavigationFragmentActivityViewModelsFactoryLambda(@JvmField val thisActivityViewModels: Fragment) : Lambda<ViewModelProvider.Factory>(0), Function0<ViewModelProvider.Factory> {
    override operator fun invoke(): ViewModelProvider.Factory = thisActivityViewModels.requireActivity().defaultViewModelProviderFactory
}
