/*
 * Supplies the activity's view model store as a zero-argument function, reading it each time it is
 * invoked.
 */
package com.galrotra.galrotra.purchase.ui

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

@PublishedApi
internal class ActivityViewModelStoreProducer(
    private val activity: ComponentActivity,
) : Function0<ViewModelStore> {

    override fun invoke(): ViewModelStore = activity.viewModelStore
}
