package com.galrotra.galrotra

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

/**
 * Each call re-reads the store, so it follows the activity's current instance.
 */
public fun MainActivityViewModelStore92(activity: ComponentActivity): () -> ViewModelStore = { activity.viewModelStore }
