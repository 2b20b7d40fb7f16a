/*
 * Hands callers the repository's state flow of all collection children, so they can read the
 * current list at once and collect later updates.
 */
package com.galrotra.hunt.layers.domain.usecase

import com.galrotra.hunt.layers.data.HuntLayersRepository
import com.galrotra.hunt.layers.domain.UICollectionChild
import kotlinx.coroutines.flow.StateFlow

public class ObserveLmsLayerCollectionsUseCase(
    public val huntLayersRepository: HuntLayersRepository,
) {
    public operator fun invoke(): StateFlow<List<UICollectionChild>> =
        huntLayersRepository.getUiLayerCollections()
}
