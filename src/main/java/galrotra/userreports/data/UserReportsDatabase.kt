package galrotra.userreports.data

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

/** The device's store of user reports not sent yet and of the photos of sent reports waiting for their upload. */
class UserReportsDatabase(context: Context) : SQLiteOpenHelper(context, "user_reports.db", null, 1) {
    override fun onCreate(db: SQLiteDatabase) {
        db.execSQL("CREATE TABLE user_reports (id INTEGER PRIMARY KEY AUTOINCREMENT, report TEXT NOT NULL, status TEXT NOT NULL)")
        db.execSQL(
            "CREATE TABLE report_photos (id INTEGER PRIMARY KEY AUTOINCREMENT, report_id TEXT NOT NULL, display_order INTEGER NOT NULL, local_path TEXT)",
        )
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) = Unit
}
