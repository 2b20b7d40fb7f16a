/*
 * Use case that returns the repository's ViewAnnotationManager, adding no logic of its own.
 */
package com.galrotra.galrotra.map.usecases

import com.mapbox.maps.viewannotation.ViewAnnotationManager
import com.galrotra.galrotra.map.MapRepository

class FetchMapAnnotationManagerUseCase(private val mapRepository: MapRepository) {
    operator fun invoke(): ViewAnnotationManager {
        return mapRepository.getMapViewAnnotationManager()
    }
}
