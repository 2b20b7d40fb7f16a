/*
 * Picks an error report category from the layer pairs that are switched on, then hands it, with
 * the point and layers, to the follow-up on mainDispatcher. No enabled pairs gives OTHER,
 * all-private layers give PRIVATE, and anything else gives null.
 */
package com.galrotra.galrotra

import com.galrotra.common.utils.CoroutineUtils
import com.galrotra.geometry.ONXPoint
import com.galrotra.map.layers.LayerInfo
import com.galrotra.galrotra.featurequery.reporterror.ErrorReportCategory
import com.galrotra.galrotra.layers.data.MyLayersCollectionLayerPair
import kotlinx.coroutines.withContext
import timber.log.Timber

internal suspend fun MainActivity.startForSpecificCategory(point: ONXPoint, layerInfos: ArrayList<LayerInfo>) {
    val category = runCatching { MyLayersCollectionLayerPair.myLayersCollectionLayerPairs.filter { it.isOn() } }
        .onFailure {
            // Cancellation is rethrown rather than absorbed. Any other failure is logged and
            // treated as an empty list, which gives OTHER.
            CoroutineUtils.rethrowIfCancelled(it)

            Timber.e(it)
        }
        .getOrElse {
            Timber.e(it)
            emptyList()
        }
        .let { onLayers ->
            when {
                onLayers.isEmpty() -> ErrorReportCategory.OTHER
                onLayers.all {
                    // Example: "land_private" matches because it ends in two non-digits then
                    // "_private", while "12_private" does not. A null id becomes empty and never
                    // matches. A pair with no layers counts as private.
                    it.allLayers.all { layer ->
                        layer.stylesheetLayerId.orEmpty().contains(Regex("""(\D\D)(_private$)"""))
                    }
                } -> {
                    // Every enabled layer is a private-land layer
                    ErrorReportCategory.PRIVATE
                }

                else -> null
            }
        }

    // The category is computed on the caller's dispatcher; only the follow-up runs on
    // mainDispatcher.
    withContext(mainDispatcher) {
        startForSpecificCategoryOnMain(category, point, layerInfos = layerInfos)
    }
}
