package com.galrotra.galrotra

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

/**
 * Default extras apply only when no producer is supplied, not as a result fallback.
 */
public fun MainActivityViewModelExtras84(extrasProducer: (() -> CreationExtras)? ,activity: ComponentActivity): () -> CreationExtras = { extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras }
