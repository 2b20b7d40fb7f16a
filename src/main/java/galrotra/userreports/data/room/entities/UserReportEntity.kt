package galrotra.userreports.data.room.entities

/** A report kept on the device until it can be sent: [report] is the report as JSON, [status] a [UserReportStatus] name. */
data class UserReportEntity(
    val id: Long,
    val report: String,
    val status: String,
)
