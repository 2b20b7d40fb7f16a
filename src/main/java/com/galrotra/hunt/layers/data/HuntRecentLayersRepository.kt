/*
 * Contract for recording recent layers, streaming them as a list, and removing state layers for a
 * collection child.
 */
package com.galrotra.hunt.layers.data

import com.galrotra.hunt.layers.domain.UICollectionChild
import kotlinx.coroutines.flow.Flow

interface HuntRecentLayersRepository {
    suspend fun addRecentLayer(recentLayer: HuntRecentLayer)
    fun getAllRecentLayerIds(): Flow<List<HuntRecentLayer>>
    suspend fun removeStateLayers(child: UICollectionChild)
}
