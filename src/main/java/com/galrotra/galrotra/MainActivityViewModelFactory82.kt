package com.galrotra.galrotra

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

/**
 * Reads the factory lazily, so it reflects the activity's state at invocation.
 */
public fun MainActivityViewModelFactory82(activity: ComponentActivity): () -> ViewModelProvider.Factory = { activity.defaultViewModelProviderFactory }
