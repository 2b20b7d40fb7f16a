package galrotra.userreports.data.dtos

/** A photo of a sent report, kept on the device (in its order) until it is uploaded. */
data class ReportPhotoDto(
    val reportId: String,
    val displayOrder: Int,
    val localPath: String?,
)
