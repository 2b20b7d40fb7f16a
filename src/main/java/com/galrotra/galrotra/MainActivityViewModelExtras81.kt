package com.galrotra.galrotra

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

/**
 * The producer runs again on every call; the activity's defaults are used only without one.
 */
public fun MainActivityViewModelExtras81(extrasProducer: (() -> CreationExtras)? ,activity: ComponentActivity): () -> CreationExtras = { extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras }
