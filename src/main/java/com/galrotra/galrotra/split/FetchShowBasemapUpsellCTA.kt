/*
 * Returns a constant false without suspending or reading any state.
 */
package com.galrotra.galrotra.split

internal suspend fun fetchShowBasemapUpsellCTA(): Boolean = false
