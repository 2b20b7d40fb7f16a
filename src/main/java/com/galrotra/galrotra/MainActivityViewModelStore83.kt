package com.galrotra.galrotra

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

/**
 * Building this lambda never touches the store; reading happens only on invoke.
 */
public fun MainActivityViewModelStore83(activity: ComponentActivity): () -> ViewModelStore = { activity.viewModelStore }
