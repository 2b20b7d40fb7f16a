/*
 * Wraps the repository lookup of a single layer collection by id as an invocable use case,
 * returning the repository's flow unchanged.
 */
package com.galrotra.hunt.layers.domain.usecase

import com.galrotra.hunt.layers.data.HuntLayersRepository
import com.galrotra.hunt.layers.domain.UICollectionChild
import kotlinx.coroutines.flow.Flow

public class ObserveLmsLayerCollectionByIdUseCase(
    public val huntLayersRepository: HuntLayersRepository,
) {
    public operator fun invoke(collectionId: String): Flow<UICollectionChild.LayerCollection> =
        huntLayersRepository.getLayerCollection(collectionId)
}
