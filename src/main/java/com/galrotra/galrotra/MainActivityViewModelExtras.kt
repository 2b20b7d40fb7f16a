package com.galrotra.galrotra

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

/**
 * Returns the producer's extras, calling it afresh on every invocation and using its non-null
 * result as is; only when no producer is passed are the activity's default creation extras
 * returned instead.
 */
public fun MainActivityViewModelExtras(extrasProducer: (() -> CreationExtras)? ,activity: ComponentActivity): () -> CreationExtras = { extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras }
