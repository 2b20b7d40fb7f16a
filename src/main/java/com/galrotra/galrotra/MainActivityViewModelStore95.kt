package com.galrotra.galrotra

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

/**
 * Reading the store is postponed until the returned lambda is called.
 */
public fun MainActivityViewModelStore95(activity: ComponentActivity): () -> ViewModelStore = { activity.viewModelStore }
