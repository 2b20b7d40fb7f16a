package com.galrotra.galrotra

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

/**
 * The store is read only when the lambda is invoked, never when it is built, so it can be created
 * before the activity is attached or has a store; each call returns the store the activity holds
 * at that moment.
 */
public fun MainActivityViewModelStore(activity: ComponentActivity): () -> ViewModelStore = { activity.viewModelStore }
