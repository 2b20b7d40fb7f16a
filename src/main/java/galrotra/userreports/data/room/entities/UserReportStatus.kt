package galrotra.userreports.data.room.entities

/** Where a report kept on the device stands: waiting to be sent, or done with (sent, or refused for good). */
enum class UserReportStatus {
    PENDING,
    COMPLETED,
}
