/*
 * Carries the device capacity, an optional download estimate and two exceed flags for the
 * estimated size panel.
 */
package com.galrotra.galrotra.offline.create.ui.main

import com.galrotra.core.measurement.bytes.Bytes
import com.galrotra.core.measurement.bytes.GigaBytes

data class OfflineMapEstimatedSizeUiDisplay(
    val deviceStorageCapacityBytes: GigaBytes,
    val estimatedDownloadSizeBytes: Bytes?,
    val mapSizeExceedsSizeLimit: Boolean,
    val mapSizeExceedsDeviceStorage: Boolean,
)
