package com.galrotra.galrotra

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

/**
 * Nothing is read here until invocation; each call then asks the activity for its store.
 */
public fun MainActivityViewModelStore98(activity: ComponentActivity): () -> ViewModelStore = { activity.viewModelStore }
