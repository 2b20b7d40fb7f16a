package com.galrotra.galrotra

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

/**
 * Deferred so the store is read only when invoked, after the activity is attached.
 */
public fun MainActivityViewModelStore77(activity: ComponentActivity): () -> ViewModelStore = { activity.viewModelStore }
