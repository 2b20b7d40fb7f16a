package com.galrotra.galrotra

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

/**
 * The store lookup waits until invocation, not construction of this lambda.
 */
public fun MainActivityViewModelStore89(activity: ComponentActivity): () -> ViewModelStore = { activity.viewModelStore }
