/*
 * Returns the map repository's envelope, or null when it has none.
 */
package com.galrotra.galrotra.featurequery.usecase

import com.galrotra.geometry.ONXEnvelope
import com.galrotra.galrotra.map.MapRepository

class ViewportUseCase(
    private val mapRepository: MapRepository,
) {
    suspend operator fun invoke(): ONXEnvelope? = mapRepository.getEnvelope()
}
