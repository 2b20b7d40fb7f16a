/*
 * Runs a landowner geo search inside a bounding box, narrowed by the owner string, and returns the
 * geometry of each hit, asking for 25 hits. Failures other than cancellation are logged and give
 * an empty list.
 */
package com.galrotra.galrotra.featurequery.usecase

import com.galrotra.common.utils.CoroutineUtils
import com.galrotra.core.log.Log
import com.galrotra.geometry.ONXGeometry
import com.galrotra.galrotra.retrofit.SearchAPI
import kotlinx.coroutines.rx2.await
import timber.log.Timber

class GeoSearchUseCase(
    private val searchAPI: SearchAPI,
) {
    suspend operator fun invoke(bbox: String, owner: String?): List<ONXGeometry> {
        val params = mapOf(
            "type" to "landowner",
            "free_hand" to "true",
            "geom" to "1",
            "size" to "25",
            "bbox" to bbox,
            "q" to owner
        )

        // Cancellation is rethrown; any other failure is logged and yields an empty list
        val result = try {
            // await suspends until the Rx source from the API emits or errors.
            val geoSearchResponse = searchAPI.search(params).await()
            Result.success(
                geoSearchResponse.hits?.mapNotNull {
                    it.geometry?.coordinates
                }.orEmpty()
            )
        } catch (e: Throwable) {
            CoroutineUtils.rethrowIfCancelled(e)
            Timber.e(e)
            Result.failure(e)
        }

        return result.onFailure {
            Log.e("Error during geo search", it, "GeoSearchRepository")
        }.getOrNull().orEmpty()
    }
}
