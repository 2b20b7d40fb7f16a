/*
 * Models the dialogs a ski tour zone screen can show as a sealed set, so an exhaustive `when` must
 * handle all four cases.
 */
package com.galrotra.galrotra.ski.ui.zone.state

import com.galrotra.core.measurement.bytes.Bytes

sealed class SkiTourZoneModal {

    data class StartDownload(
        val estimatedDownloadSize: Bytes,
    ) : SkiTourZoneModal()

    data object StopDownload : SkiTourZoneModal()

    data class RemoveDownload(
        val origin: String,
    ) : SkiTourZoneModal()

    data class OfflineUpsell(
        val origin: String,
    ) : SkiTourZoneModal()
}
