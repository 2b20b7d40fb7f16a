package com.galrotra.galrotra

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

/**
 * Deferred read lets this be created before the activity has a store.
 */
public fun MainActivityViewModelStore86(activity: ComponentActivity): () -> ViewModelStore = { activity.viewModelStore }
