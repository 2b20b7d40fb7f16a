package com.galrotra.galrotra

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

/**
 * Default extras apply only if the producer is null; the producer's result is never replaced.
 */
public fun MainActivityViewModelExtras78(extrasProducer: (() -> CreationExtras)? ,activity: ComponentActivity): () -> CreationExtras = { extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras }
