package com.galrotra.galrotra

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

/**
 * Looks up the activity's current default factory each time the lambda runs, not when it is
 * built; nothing is cached, so creating it early is harmless.
 */
public fun MainActivityViewModelFactory(activity: ComponentActivity): () -> ViewModelProvider.Factory = { activity.defaultViewModelProviderFactory }
