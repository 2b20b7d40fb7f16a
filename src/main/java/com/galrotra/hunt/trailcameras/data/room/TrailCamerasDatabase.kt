package com.galrotra.hunt.trailcameras.data.room

import android.content.ContentValues
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

/**
 * The device's trail camera store: the cameras the user hid on the map, by id. (Room's compiler is not part of this
 * build, so it stands on the platform's SQLite.)
 */
class TrailCamerasDatabase(context: Context) : SQLiteOpenHelper(context, "trail_cameras.db", null, 1) {

    override fun onCreate(db: SQLiteDatabase) {
        db.execSQL("CREATE TABLE hidden_trail_cameras (uuid TEXT PRIMARY KEY NOT NULL)")
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) = Unit

    fun hiddenCameraUuids(): List<String> =
        readableDatabase.rawQuery("SELECT uuid FROM hidden_trail_cameras", null).use { cursor ->
            generateSequence { if (cursor.moveToNext()) cursor.getString(0) else null }.toList()
        }

    fun setHidden(uuid: String, hidden: Boolean) {
        if (hidden) {
            writableDatabase.insertWithOnConflict("hidden_trail_cameras", null, ContentValues().apply { put("uuid", uuid) },
                SQLiteDatabase.CONFLICT_IGNORE)
        } else {
            writableDatabase.delete("hidden_trail_cameras", "uuid = ?", arrayOf(uuid))
        }
    }

    fun clearAllTables() {
        writableDatabase.delete("hidden_trail_cameras", null, null)
    }
}
