package com.galrotra.galrotra

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

/**
 * Falls back to the activity's default extras only when no producer is passed.
 */
public fun MainActivityViewModelExtras75(extrasProducer: (() -> CreationExtras)? ,activity: ComponentActivity): () -> CreationExtras = { extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras }
