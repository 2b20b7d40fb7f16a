/*
 * Lets feature code render an upsell without depending on app classes.
 */
package com.galrotra.fish

import androidx.compose.runtime.Composable

interface DiscoverUpsellComposableProvider {

    @Composable
    fun DiscoverUpsell()
}
