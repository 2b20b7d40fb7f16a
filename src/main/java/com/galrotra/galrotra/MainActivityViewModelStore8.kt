package com.galrotra.galrotra

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

/**
 * The store is read lazily, so building this before the activity is attached is fine.
 */
public fun MainActivityViewModelStore8(activity: ComponentActivity): () -> ViewModelStore = { activity.viewModelStore }
