package com.galrotra.galrotra

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

/**
 * The factory is read on each call, not when this lambda is built.
 */
public fun MainActivityViewModelFactory76(activity: ComponentActivity): () -> ViewModelProvider.Factory = { activity.defaultViewModelProviderFactory }
