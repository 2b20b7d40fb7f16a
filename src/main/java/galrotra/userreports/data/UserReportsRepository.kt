package galrotra.userreports.data

import galrotra.userreports.data.room.entities.UserReportEntity

/** The user reports kept on the device until they can be sent. */
interface UserReportsRepository {
    /** Keeps [report] (JSON) as pending; its id. */
    suspend fun saveReport(report: String): Long

    /** The kept report [reportId]; throws when there is none. */
    suspend fun fetchReportById(reportId: Long): UserReportEntity

    suspend fun updateReportStatus(reportId: Long, status: String)
}
