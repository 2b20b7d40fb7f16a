/*
 * Supplies CreationExtras for a view model scoped to the host activity.
 */
package com.galrotra.galrotra.bottomnavigation

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.jvm.internal.Lambda

/**
 * Uses extrasProducer if set, else the activity's default extras; requireActivity throws if the
 * fragment is detached.
 */
class BottomNavigationFragmentActivityViewModelsExtrasLambda(@JvmField val extrasProducer: (() -> CreationExtras)?, @JvmField val thisActivityViewModels: Fragment) : Lambda<CreationExtras>(0), Function0<CreationExtras> {
    override operator fun invoke(): CreationExtras = (extrasProducer?.invoke() ?: thisActivityViewModels.requireActivity().defaultViewModelCreationExtras)
}
