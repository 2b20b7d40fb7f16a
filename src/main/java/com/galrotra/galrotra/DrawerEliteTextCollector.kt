/*
 * Shows each non-null emitted string in the drawer's benefits text view, if the drawer binding
 * exists.
 */
package com.galrotra.galrotra

import kotlinx.coroutines.flow.FlowCollector

internal class DrawerEliteTextCollector(
    private val activity: MainActivity
) : FlowCollector<String?> {
    override suspend fun emit(value: String?) {
        // A null value keeps whatever text is already shown.
        value?.let {
            activity.drawerMenuLayoutBinding?.drawerEliteBenefits?.text = it
        }
    }
}
