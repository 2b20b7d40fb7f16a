package com.galrotra.galrotra

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

/**
 * The activity's default factory is looked up each time this lambda runs.
 */
public fun MainActivityViewModelFactory79(activity: ComponentActivity): () -> ViewModelProvider.Factory = { activity.defaultViewModelProviderFactory }
