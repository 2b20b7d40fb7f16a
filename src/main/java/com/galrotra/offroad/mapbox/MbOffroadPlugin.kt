/*
 * Filters and colors offroad trail layers on a Mapbox style by whether each feature is open today.
 * Layers whose id contains "open" or "closed" get a filter on today's day-of-year tag or an
 * all-year tag, merged with any filter they already have; other layers are recolored using the
 * same test. maybeSetOffroadTrailColors does this on the main thread, only for "client_style"
 * layers that have no recorded filter yet.
 */
package com.galrotra.offroad.mapbox

import androidx.core.content.ContextCompat
import com.mapbox.maps.extension.style.expressions.generated.Expression
import com.mapbox.maps.extension.style.layers.Layer
import com.mapbox.maps.extension.style.layers.getLayer
import com.mapbox.maps.extension.style.layers.generated.LineLayer
import com.mapbox.maps.extension.style.layers.generated.SymbolLayer
import com.galrotra.map.mapbox.ONXMapboxView
import com.galrotra.map.mapbox.layers.debugLog
import com.galrotra.map.mapbox.layers.filter
import com.galrotra.offroad.R
import com.galrotra.offroad.map.OffroadPlugin
import java.util.Calendar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class MbOffroadPlugin(
  val mapView: ONXMapboxView,
  private val isOffroad: () -> Boolean
) : OffroadPlugin {
  /**
   * Computed once when the plugin is built, so the tag stays fixed for the plugin's lifetime.
   */
  private val today = Calendar.getInstance().get(Calendar.DAY_OF_YEAR)
  private val dataTagOpenDate = "data:open:$today"
  private val isOpenExpression = Expression.any(Expression.has(dataTagOpenDate), Expression.has("data:open:all_year"))
  private val isClosedExpression = Expression.not(isOpenExpression)
  /**
   * Holds the computed filter per layer id; a null entry leaves the layer eligible for another
   * pass.
   */
  private val originalFilter = mutableMapOf<String, Expression?>()

  override fun onAddToMap() {
    super.onAddToMap()
  }

  // Combines the layer's existing filter with the open/closed filter implied by its id
  fun getLayerFilter(layer: Layer): Expression? {
    var layerFilter: Expression? = null
    val isOpen = layer.layerId.contains("open")
    val isClosed = layer.layerId.contains("closed")
    when {
      isOpen -> layerFilter = isOpenExpression
      isClosed -> layerFilter = isClosedExpression
      else -> setLayerColor(layer)
    }
    // A layer with filter F and "open" in its id gets all(F, isOpen); with no filter, just isOpen;
    // with neither, null, so only its color changes.
    layer.filter()
      ?.let { originalFilter ->
        layerFilter = Expression.all(*(listOfNotNull(originalFilter, layerFilter)).toTypedArray()) ?: layerFilter
      }
    if (originalFilter[layer.layerId] == null)
      originalFilter[layer.layerId] = layerFilter
    return layerFilter
  }

  override suspend fun maybeSetOffroadTrailColors(layerId: String) {
    withContext(Dispatchers.Main) {
      // The recorded-filter check keeps repeated calls from wrapping an already combined filter
      // again.
      if (isOffroad() && layerId.contains("client_style") && originalFilter[layerId] == null) {
        mapView.style?.let { style ->
          style.getLayer(layerId)?.let { layer ->
            getLayerFilter(layer)?.let {
              layer.filter(it)

              it.debugLog(layerId)
            }
          }
        }
      }
    }
  }

  fun setLayerColor(layer: Layer) {
    if (layer is LineLayer) {
      layer.lineColor(colorExpression)
    } else if (layer is SymbolLayer) {
      layer.textHaloColor(colorExpression)
    }
  }

  /**
   * Open features get offroad_on, all others offroad_off.
   */
  val colorExpression: Expression
    get() = Expression.switchCase(
      isOpenExpression,
      Expression.color(ContextCompat.getColor(mapView.context, R.color.offroad_on)),
      Expression.color(ContextCompat.getColor(mapView.context, R.color.offroad_off))
    )

  companion object
}
