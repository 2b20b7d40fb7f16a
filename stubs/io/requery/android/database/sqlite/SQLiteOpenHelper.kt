// Stands in for requery's sqlite-android (io.requery:sqlite-android, not served): its open helper, on the
// platform's SQLiteOpenHelper (create, upgrade, write-ahead logging, the writable database).
package io.requery.android.database.sqlite

import android.content.Context

abstract class SQLiteOpenHelper(context: Context, name: String?, factory: Any?, version: Int) {
    private val helper = object : android.database.sqlite.SQLiteOpenHelper(context, name, null, version) {
        override fun onCreate(db: android.database.sqlite.SQLiteDatabase) =
            this@SQLiteOpenHelper.onCreate(SQLiteDatabase(db))

        override fun onUpgrade(db: android.database.sqlite.SQLiteDatabase, oldVersion: Int, newVersion: Int) =
            this@SQLiteOpenHelper.onUpgrade(SQLiteDatabase(db), oldVersion, newVersion)
    }

    abstract fun onCreate(db: SQLiteDatabase?)

    abstract fun onUpgrade(db: SQLiteDatabase?, oldVersion: Int, newVersion: Int)

    fun setWriteAheadLoggingEnabled(enabled: Boolean) = helper.setWriteAheadLoggingEnabled(enabled)

    val writableDatabase: SQLiteDatabase
        get() = SQLiteDatabase(helper.writableDatabase)
}
