/*
 * Groups the values the offline map creation screen renders into one immutable data class.
 */
package com.galrotra.galrotra.offline.create.ui.main

import com.galrotra.core.measurement.bytes.Bytes
import com.galrotra.core.measurement.bytes.GigaBytes
import com.galrotra.data.offline.OfflineMap

/**
 * Both exceed flags default to false when omitted, while the nullable estimatedDownloadSize has no
 * default and must be passed.
 */
data class OfflineMapCreateUiDisplay(
    val selectedMapDetail: OfflineMap.DetailLevel,
    val showDetailHelp: Boolean,
    val mapTitle: String,
    val mapNotes: String,
    val deviceStorageCapacity: GigaBytes,
    val downloadExceedsLimit: Boolean = false,
    val downloadExceedsDeviceStorage: Boolean = false,
    val estimatedDownloadSize: Bytes?,
    val allDetailLevels: Boolean,
)
