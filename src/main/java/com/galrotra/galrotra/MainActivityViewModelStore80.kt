package com.galrotra.galrotra

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

/**
 * Each call returns the store the activity holds at that moment.
 */
public fun MainActivityViewModelStore80(activity: ComponentActivity): () -> ViewModelStore = { activity.viewModelStore }
