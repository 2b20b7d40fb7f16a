package com.galrotra.galrotra.trailreports

import com.galrotra.supergraph.type.ReportPhotoInput

/** A photo picked for a report: on the device until uploaded, then at its URL. */
data class TrailPhoto(
    val localPath: String?,
    val url: String? = null,
) {
    /** Only an uploaded photo can be sent with the report. */
    fun toReportPhotoInput(): ReportPhotoInput? = url?.let { ReportPhotoInput(url = it) }
}
