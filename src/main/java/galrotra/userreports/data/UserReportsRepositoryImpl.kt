/*
 * Keeps user reports in the user_reports SQLite table and runs every call on the given IO
 * dispatcher. Each write bumps a counter state flow. fetchAllPendingReports maps every counter
 * value to a fresh query for pending rows, so collectors see saves and status updates without
 * polling.
 */
package galrotra.userreports.data

import android.content.ContentValues
import galrotra.userreports.data.room.entities.UserReportEntity
import galrotra.userreports.data.room.entities.UserReportStatus
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext

/** The user reports kept in [database]; [fetchAllPendingReports] emits again on every change. */
class UserReportsRepositoryImpl(
    private val database: UserReportsDatabase,
    private val ioDispatcher: CoroutineDispatcher,
) : UserReportsRepository {

    /**
     * Only a change signal. Starting at 0 makes a new collector query at once, and StateFlow
     * conflation can fold quick writes into one re-query that reads the latest rows.
     */
    private val changes = MutableStateFlow(0)

    override suspend fun saveReport(report: String): Long = withContext(ioDispatcher) {
        val values = ContentValues().apply {
            put("report", report)
            put("status", UserReportStatus.PENDING.toString())
        }
        // insertOrThrow throws on failure before the counter moves, so a failed save triggers no
        // re-query.
        database.writableDatabase.insertOrThrow("user_reports", null, values).also { changes.value++ }
    }

    override suspend fun fetchReportById(reportId: Long): UserReportEntity = withContext(ioDispatcher) {
        // A missing id throws NoSuchElementException rather than returning null.
        database.readableDatabase.rawQuery("SELECT report, status FROM user_reports WHERE id = ?", arrayOf(reportId.toString())).use { cursor ->
            if (!cursor.moveToFirst()) throw NoSuchElementException("No user report $reportId")
            UserReportEntity(reportId, cursor.getString(0), cursor.getString(1))
        }
    }

    override suspend fun updateReportStatus(reportId: Long, status: String) = withContext(ioDispatcher) {
        // The updated row count is ignored, and the counter is bumped even when no row has this
        // id.
        database.writableDatabase.update("user_reports", ContentValues().apply { put("status", status) }, "id = ?", arrayOf(reportId.toString()))
        changes.value++
        Unit
    }

    /** The reports still to be sent, again whenever the store changes. */
    fun fetchAllPendingReports(): Flow<List<UserReportEntity>> = changes.map {
        // Runs once per counter value; flowOn moves this query off the collector's dispatcher.
        database.readableDatabase.rawQuery(
            "SELECT id, report, status FROM user_reports WHERE status = ?", arrayOf(UserReportStatus.PENDING.toString()),
        ).use { cursor ->
            buildList { while (cursor.moveToNext()) add(UserReportEntity(cursor.getLong(0), cursor.getString(1), cursor.getString(2))) }
        }
    }.flowOn(ioDispatcher)
}
