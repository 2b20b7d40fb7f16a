package com.galrotra.galrotra.bottomnavigation

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

// Collects the layers flow for the fragment whenever the owner is at least in the given state.
suspend fun LifecycleOwner.launchAndCollectLayers(state: Lifecycle.State, flow: Flow<*>, fragment: BottomNavigationFragment) {
    // Collection is cancelled when the owner drops below the state and restarted on return. The
    // call suspends until the owner is destroyed.
    repeatOnLifecycle(state) { flow.collectLayers(fragment) }
}
