package com.galrotra.hunt.layers.domain.usecase

import com.galrotra.hunt.layers.data.HuntLayersRepository
import com.galrotra.hunt.layers.domain.UICollectionChild
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.mapLatest

public class ObserveLmsLayerDetailsByIdUseCase(
    public val huntLayersRepository: HuntLayersRepository,
) {
    // Within a collection, emits the matching child, or null when the collection or the child is missing.
    public operator fun invoke(collectionId: String?, layerId: String): Flow<UICollectionChild?> =
        if (collectionId != null) {
            // mapLatest redoes the lookup on each emission of the collection; with duplicate ids
            // the first child wins.
            huntLayersRepository
                .getLayerCollection(collectionId)
                .mapLatest { collection -> collection?.children?.firstOrNull { it.id == layerId } }
        } else {
            // Without a collection id, the layer is looked up by its own id alone.
            huntLayersRepository.getLayer(layerId)
        }
}
