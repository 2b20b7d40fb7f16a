/*
 * Turns one layer collection child on or off through the repository, also saying whether it should
 * be added to recent layers; being suspend, it must run in a coroutine.
 */
package com.galrotra.hunt.layers.domain.usecase

import com.galrotra.hunt.layers.data.HuntLayersRepository
import com.galrotra.hunt.layers.domain.UICollectionChild

public class ToggleLmsLayerUseCase(
    public val huntLayersRepository: HuntLayersRepository,
) {
    public suspend operator fun invoke(layer: UICollectionChild, shouldEnable: Boolean, addToRecentLayers: Boolean) {
        huntLayersRepository.toggleUICollectionChild(layer, shouldEnable, addToRecentLayers)
    }
}
