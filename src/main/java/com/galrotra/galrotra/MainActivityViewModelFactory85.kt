package com.galrotra.galrotra

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

/**
 * The factory is not captured up front; each invocation asks the activity again.
 */
public fun MainActivityViewModelFactory85(activity: ComponentActivity): () -> ViewModelProvider.Factory = { activity.defaultViewModelProviderFactory }
