/*
 * Mirrors a boolean flow onto a Compose view's visibility, collecting only while the owner's
 * lifecycle is at least the given state.
 */
package com.galrotra.galrotra.bottomnavigation

import androidx.compose.ui.platform.ComposeView
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle

import kotlinx.coroutines.flow.Flow

internal suspend fun LifecycleOwner.collectExaggerationSliderVisibility(
    minActiveState: Lifecycle.State,
    flow: Flow<Boolean>,
    view: ComposeView,
) {
    // Collection is cancelled when the lifecycle drops below minActiveState and restarted on
    // return; this call suspends until the owner is destroyed.
    repeatOnLifecycle(state = minActiveState) {
        flow.collect { visible ->
            view.isVisible = visible
        }
    }
}
