/*
 * Immutable UI state for the waypoint wind editor, holding the settings the screen opened with,
 * the settings being edited and the saved waypoint. Flags, layout fractions and the selector
 * position are computed once from these at construction. To change anything, make a new instance
 * with copy so these values are recomputed, as withSelectedOptimalDirections does for chosen
 * compass ranges.
 */
package com.galrotra.galrotra.markups.waypoints

import com.galrotra.data.purchase.domain.model.Subscription
import com.galrotra.geometry.ONXPoint
import com.galrotra.geometry.ScreenPoint
import com.galrotra.location.compass.CompassDirection
import com.galrotra.markups.data.entity.Waypoint
import com.galrotra.markups.data.entity.Waypoint.Range
import com.galrotra.markups.data.entity.Waypoint.WindSettings
import com.galrotra.markups.data.entity.Waypoint.WindType
import com.galrotra.galrotra.R

data class WaypointWindState(
    val exit: Boolean = false,
    val initialWindSettings: WindSettings = WindSettings(),
    val point: ONXPoint? = null,
    val screenPoint: ScreenPoint? = null,
    val subscription: Subscription? = null,
    val waypoint: Waypoint? = null,
    val windSettings: WindSettings = WindSettings()
) {
    /**
     * Enabled flags read the saved waypoint's settings, not the edited windSettings; a null
     * waypoint or null settings gives false.
     */
    val isCurrentEnabled = waypoint != null && waypoint.windSettings?.isEnabled(WindType.CURRENT) == true
    val isOptimalEnabled = waypoint != null && waypoint.windSettings?.isEnabled(WindType.OPTIMAL) == true

    val isCurrentSelected = windSettings.isEnabled(WindType.CURRENT)
    val windTypeHasChanged = initialWindSettings.type != windSettings.type
    val optimalDirectionsHaveChanged = initialWindSettings.optimal != windSettings.optimal
    val isWindEnabled = isCurrentEnabled || isOptimalEnabled

    /**
     * With wind enabled this is 0.425 and the apply guideline is 0.85; otherwise 0.5 and 1.0.
     */
    val guidelinePercentage = if (isWindEnabled) { 0.425f } else { 0.5f }
    val applyGuidelinePercentage = guidelinePercentage * 2
    val cancelGuidelinePercentage = guidelinePercentage
    val directionSelectorX = screenPoint?.x ?: 0f
    /**
     * Places the selector 50 above the screen point; without a point both coordinates fall back to
     * 0.
     */
    val directionSelectorY = screenPoint?.let { it.y - 50f } ?: 0f
    /**
     * CURRENT can be applied only if it is not already saved. For OPTIMAL with an unchanged type,
     * the directions must differ from the initial ones and be non-empty.
     */
    val isApplyButtonEnabled = when (windSettings.type) {
        WindType.CURRENT -> !isCurrentEnabled
        WindType.OPTIMAL -> if (windTypeHasChanged) {
            windSettings.optimal?.isNotEmpty() == true
        } else {
            optimalDirectionsHaveChanged && windSettings.optimal?.isNotEmpty() == true
        }
        else -> true
    }
    val isApplyInfoVisible = !isWindEnabled && isCurrentSelected
    val isDirectionSelectorVisible = !isCurrentSelected && screenPoint != null
    val isDirectionRecyclerViewVisible = !isCurrentSelected
    val isRemoveButtonVisible = isWindEnabled
    val isRemoveInfoVisible = isWindEnabled && isCurrentSelected
    val optimalDirections = windSettings.optimalCompassDirections()
    val selectedRadio = if (isCurrentSelected) { R.id.waypoint_wind_current_radio } else { R.id.waypoint_wind_optimal_radio }
    /**
     * The upgrade button shows only in galroTra and only for a basic subscription.
     */
    val shouldShowUpgradeButton = subscription?.isBasic() == true

    fun withSelectedOptimalDirections(optimalDirections: List<CompassDirection>): WaypointWindState {
        // Only the optimal ranges are replaced; the selected wind type stays as it is.
        val selectedOptimalDirections = optimalDirections.map { direction ->
            Range(direction.range.first, direction.range.last)
        }
        return copy(
            windSettings = windSettings.copy(
                optimal = selectedOptimalDirections
            )
        )
    }

    companion object
}
