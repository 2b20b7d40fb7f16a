package com.galrotra.galrotra.offline.create.ui

import com.galrotra.common.units.FormattedDistance
import com.galrotra.core.measurement.bytes.Bytes
import com.galrotra.core.measurement.bytes.GigaBytes
import com.galrotra.data.offline.OfflineMap
import com.galrotra.geometry.ONXPolygon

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
