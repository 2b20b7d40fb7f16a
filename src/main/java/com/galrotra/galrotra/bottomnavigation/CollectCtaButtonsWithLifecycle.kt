/*
 * Sends each flow value to the fragment's CTA buttons through a CtaButtonsCollector, collecting
 * only while the owner is at least in minActiveState.
 */
package com.galrotra.galrotra.bottomnavigation

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

suspend fun <T> collectCtaButtonsWithLifecycle(owner: LifecycleOwner, minActiveState: Lifecycle.State, flow: Flow<T>, fragment: BottomNavigationFragment) {
    owner.repeatOnLifecycle(minActiveState) {
        flow.collect(CtaButtonsCollector(scope = this, fragment = fragment))
    }
}
