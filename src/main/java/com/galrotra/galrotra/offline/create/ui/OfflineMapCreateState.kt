package com.galrotra.galrotra.offline.create.ui

import com.galrotra.common.units.FormattedDistance
import com.galrotra.core.measurement.UnitSystem
import com.galrotra.core.measurement.bytes.Bytes
import com.galrotra.core.measurement.bytes.GigaBytes
import com.galrotra.core.measurement.geometry.Distance
import com.galrotra.core.measurement.geometry.DistanceUnit
import com.galrotra.data.offline.OfflineMap
import com.galrotra.geometry.ONXPoint
import com.galrotra.geometry.ONXPolygon
import com.galrotra.geometry.utils.getBoundingBox
import com.galrotra.galrotra.offline.create.ui.main.OfflineMapCreateUiDisplay
import com.galrotra.galrotra.utils.getFormattedDistanceForApp

/**
 * State object that represents offline map creation in detail
 */
data class OfflineMapCreateState(
    val mapDetailSelection: OfflineMap.DetailLevel = MAP_DETAIL_DEFAULT,
    val mapTitle: String? = null,
    val mapNotes: String? = null,
    val showMapDetailHelp: Boolean = false,
    val deviceStorageCapacityGB: GigaBytes,
    val estimatedDownloadSize: Bytes? = null,
    val downloadExceedsDeviceCapacity: Boolean = false,
    val horizontalFormattedDistance: FormattedDistance? = null,
    val verticalFormattedDistance: FormattedDistance? = null,
    val polygon: ONXPolygon? = null,
    val allDetailLevels: Boolean = false
) {
    /**
     * Returns showMapDetailHelp unchanged. The downloadExceedsDeviceCapacity field, by contrast,
     * is stored, not derived here from estimatedDownloadSize and deviceStorageCapacityGB.
     */
    fun isShowingDetailHelpInfo(): Boolean = showMapDetailHelp
}

/**
 * Map Detail selected by default
 */
internal val MAP_DETAIL_DEFAULT = OfflineMap.DetailLevel.MEDIUM

/**
 * Minimum threshold for displaying bytes amount / GB representation
 */
internal val MINIMUM_DISPLAY_GB: GigaBytes = GigaBytes(0.01)

/**
 * State display model for offline map creation thats ready for use in the UI
 */
fun OfflineMapCreateState.asDisplay(): OfflineMapCreateUiDisplay {
    // Null title and notes become empty strings. The formatted distances and the polygon are not
    // carried into the display model.
    return OfflineMapCreateUiDisplay(
        selectedMapDetail = mapDetailSelection,
        showDetailHelp = showMapDetailHelp,
        mapTitle = mapTitle ?: "",
        mapNotes = mapNotes ?: "",
        deviceStorageCapacity = deviceStorageCapacityGB,
        downloadExceedsDeviceStorage = downloadExceedsDeviceCapacity,
        estimatedDownloadSize = estimatedDownloadSize,
        allDetailLevels = allDetailLevels
    )
}

/**
 * Note: This calculates the horizontal and vertical lengths based on the bounding box of the polygon
 * Returns copy of [OfflineMapCreateState] with Horizontal and Vertical Formatted Distances
 */
fun OfflineMapCreateState.withRectangularDistances(polygon: ONXPolygon, units: UnitSystem): OfflineMapCreateState {
    // Only the bounding box is measured, so an irregular polygon reports the width and height of
    // its enclosing rectangle.
    val envelope = polygon.getBoundingBox()

    val topLeft = envelope.upperLeft
    val topRight = envelope.upperRight
    val bottomLeft = envelope.lowerLeft

    // Width is measured along the top edge and height along the left edge, both from the
    // upper-left corner.
    return this.copy(
        horizontalFormattedDistance = getFormattedDistanceBetweenPoints(firstPoint = topLeft, secondPoint = topRight, unitSystem = units),
        verticalFormattedDistance = getFormattedDistanceBetweenPoints(firstPoint = topLeft, secondPoint = bottomLeft, unitSystem = units),
        polygon = polygon
    )
}

/**
 * Returns the Formatted Distance between two points
 */
fun getFormattedDistanceBetweenPoints(
    firstPoint: ONXPoint,
    secondPoint: ONXPoint,
    unitSystem: UnitSystem
): FormattedDistance {
    val meters = firstPoint.distanceTo(secondPoint)
    // The value from distanceTo is treated as meters before it is converted to the caller's unit
    // system.
    return Distance(meters, DistanceUnit.METER).convertTo(unitSystem).getFormattedDistanceForApp(2)
}

fun OfflineMapCreateState.downloadExceedsCapacity(): Boolean {
    // With no estimate yet, this reports false, so a missing size never counts as exceeding
    // capacity.
    return estimatedDownloadSize?.let { it > deviceStorageCapacityGB } ?: false
}
