/*
 * Imports a batch of GPX routes on the injected dispatcher, giving every line and area route to
 * the repository in one call and each remaining route, in list order, to the single-route import
 * use case.
 */
package com.galrotra.galrotra.gpx.domain

import com.galrotra.galrotra.gpx.GpxRepository
import com.galrotra.galrotra.gpx.data.GpxOnxType
import com.galrotra.galrotra.gpx.data.GpxRoute

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class ImportAllGpxRoutesUseCase(
    private val gpxRepository: GpxRepository,
    private val iODispatcher: CoroutineDispatcher,
    private val importOnxRoute: ImportRouteUseCase,
) {
    suspend operator fun invoke(gpxRoutes: List<GpxRoute>) {
        withContext(iODispatcher) {
            // Any other markup type lands in others; partition keeps the original order within
            // each group.
            val (linesAndAreas, others) = gpxRoutes.partition {
                it.markupType == GpxOnxType.ONX_TYPE_AREA || it.markupType == GpxOnxType.ONX_TYPE_LINE
            }

            // This call returns before the per-route imports start, so an exception here means
            // none of the others are imported.
            gpxRepository.importLinesAndAreas(linesAndAreas)
            others.forEach {
                importOnxRoute(it)
            }
        }
    }
}
