/*
 * Supplies the activity's default view model factory as a zero-argument function, reading it on
 * each invocation.
 */
package com.galrotra.galrotra.purchase.ui

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

@PublishedApi
internal class SecondaryActivityViewModelFactoryProducer(
    private val activity: ComponentActivity,
) : Function0<ViewModelProvider.Factory> {

    override fun invoke(): ViewModelProvider.Factory = activity.defaultViewModelProviderFactory
}
