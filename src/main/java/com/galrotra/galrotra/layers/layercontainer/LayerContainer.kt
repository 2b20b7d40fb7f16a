package com.galrotra.galrotra.layers.layercontainer

import android.content.Context
import androidx.annotation.DrawableRes
import com.galrotra.galrotra.R
import com.galrotra.galrotra.layers.layercontainer.usecase.ObserveSlopeAngleLegendVisibleUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOf

/**
 * Decides which layer legend shows over the map: the slope angle legend, while the slope angle
 * layer is on (from the layer management service, or from the legacy layer library through
 * [legacySlopeAngleLayerOn]) and the screen lets the legend show. [update] asks the legacy layer
 * library ([legacyUpdater]) to read its layers again.
 */
class LayerContainer(
    private val observeSlopeAngleLegendVisibleUseCase: ObserveSlopeAngleLegendVisibleUseCase,
    private val legacySlopeAngleLayerOn: Flow<Boolean> = flowOf(false),
    private val legacyUpdater: LayerContainerUpdater? = null,
) : LayerContainerUpdater {
    enum class LayerLegend(val userLayerId: String, @DrawableRes val drawableId: Int) {
        SLOPE_ANGLE("slope-angle", R.drawable.layer_legend_slope_angle),
        ;

        companion object {
            /** How far the compass moves up to clear the legend, in pixels; 0 while no legend shows. */
            fun getOffset(layerLegendData: LayerLegendData, context: Context?): Int {
                if (!layerLegendData.isVisible() || context == null) return 0
                return context.resources.getDimensionPixelSize(R.dimen.layer_legend_height)
            }
        }
    }

    /** The legend to draw ([legend] null: none) and whether it is shown. */
    data class LayerLegendData(val legend: LayerLegend? = null, val isShown: Boolean = false) {
        val drawableId: Int? get() = legend?.drawableId

        fun isVisible(): Boolean = legend != null && isShown
    }

    private val lmsSlopeAngleOn = MutableStateFlow(false)
    private val legacySlopeAngleOn = MutableStateFlow(false)
    private val legendAllowed = MutableStateFlow(true)

    private val _layerLegendData = MutableStateFlow(LayerLegendData())
    val layerLegendData: StateFlow<LayerLegendData> = _layerLegendData.asStateFlow()

    override fun update() {
        legacyUpdater?.update()
    }

    /** Screens covering the map bottom hide the legend (false) and give it back (true). */
    fun updateLayerLegendVisibility(shouldShow: Boolean) {
        legendAllowed.value = shouldShow
    }

    suspend fun observeLmsSlopeAngle() {
        observeSlopeAngleLegendVisibleUseCase().collect { lmsSlopeAngleOn.value = it }
    }

    suspend fun observeDrawablePairs() {
        legacySlopeAngleLayerOn.collect { legacySlopeAngleOn.value = it }
    }

    suspend fun observeSlopeAngleLayerOn() {
        combine(lmsSlopeAngleOn, legacySlopeAngleOn) { lms, legacy -> lms || legacy }
            .combine(legendAllowed, SlopeAngleLayerOnCombiner())
            .collect { show -> _layerLegendData.value = LayerLegendData(LayerLegend.SLOPE_ANGLE, show) }
    }
}
