/*
 * Supplies view model creation extras from an optional producer, or else the activity's defaults.
 */
package com.galrotra.galrotra.purchase.ui

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

@PublishedApi
internal class ActivityCreationExtrasProducer(
    private val extrasProducer: (() -> CreationExtras?)?,
    private val activity: ComponentActivity,
) : Function0<CreationExtras> {

    /**
     * Falls back to the defaults when the producer is null or returns null.
     */
    override fun invoke(): CreationExtras = extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
}
