/*
 * Contract for hiding active layers, restoring them, and observing whether they are hidden.
 */
package com.galrotra.hunt.layers.data

import kotlinx.coroutines.flow.Flow

interface ActiveLayersRepository {
    suspend fun hideActiveLayers(origin: String?)
    suspend fun showActiveLayersIfHidden()
    val activeLayersAreHidden: Flow<Boolean>
}
