package galrotra.userreports.data

import android.content.ContentValues
import galrotra.userreports.data.dtos.ReportPhotoDto

/** The photos of sent reports, kept until they are uploaded. */
class ReportPhotosRepositoryImpl(private val database: UserReportsDatabase) {

    /** Keeps [photos]; their row ids. */
    fun saveReportPhotos(photos: List<ReportPhotoDto>): Result<Array<Long>> = runCatching {
        val db = database.writableDatabase
        db.beginTransaction()
        try {
            photos.map { photo ->
                db.insertOrThrow("report_photos", null, ContentValues().apply {
                    put("report_id", photo.reportId)
                    put("display_order", photo.displayOrder)
                    put("local_path", photo.localPath)
                })
            }.toTypedArray().also { db.setTransactionSuccessful() }
        } finally {
            db.endTransaction()
        }
    }

    /** The kept photos of report [reportId], in their order. */
    fun photosOf(reportId: String): List<ReportPhotoDto> = database.readableDatabase.rawQuery(
        "SELECT display_order, local_path FROM report_photos WHERE report_id = ? ORDER BY display_order", arrayOf(reportId),
    ).use { cursor -> buildList { while (cursor.moveToNext()) add(ReportPhotoDto(reportId, cursor.getInt(0), cursor.getString(1))) } }

    /** Forgets the kept photos of report [reportId] once they are uploaded. */
    fun deletePhotosOf(reportId: String) {
        database.writableDatabase.delete("report_photos", "report_id = ?", arrayOf(reportId))
    }
}
