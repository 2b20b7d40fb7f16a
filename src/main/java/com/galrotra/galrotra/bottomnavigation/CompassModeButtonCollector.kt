/*
 * Sets the compass mode button to VISIBLE for true and to GONE for false on each emitted value.
 */
package com.galrotra.galrotra.bottomnavigation

import android.view.View
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

class CompassModeButtonCollector<T>(
    val scope: CoroutineScope,
    val fragment: BottomNavigationFragment,
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // A null or non-Boolean value throws at the cast, and a null binding skips the update.
        value.let {
            (it as Boolean).let { enabled ->
                fragment.viewBinding?.anchoredView?.compassModeButton?.visibility =
                    if (enabled) View.VISIBLE else View.GONE
            }
        }
    }
}
