// Stands in for requery's sqlite-android (io.requery:sqlite-android, not served), a build of SQLite with the
// android.database.sqlite API: its database runs on the platform's SQLite, with the members the tile store calls
// (requery's rawQuery takes any bind values, the platform's only strings).
package io.requery.android.database.sqlite

import android.database.Cursor

class SQLiteDatabase(private val db: android.database.sqlite.SQLiteDatabase) {
    fun execSQL(sql: String) = db.execSQL(sql)

    fun rawQuery(sql: String, selectionArgs: Array<out Any?>?): Cursor =
        db.rawQuery(sql, selectionArgs?.map { it?.toString() }?.toTypedArray())

    fun query(
        table: String, columns: Array<String>?, selection: String?, selectionArgs: Array<String>?,
        groupBy: String?, having: String?, orderBy: String?, limit: String?,
    ): Cursor = db.query(table, columns, selection, selectionArgs, groupBy, having, orderBy, limit)

    fun delete(table: String, whereClause: String?, whereArgs: Array<out Any?>?): Int =
        db.delete(table, whereClause, whereArgs?.map { it?.toString() }?.toTypedArray())

    fun compileStatement(sql: String): SQLiteStatement = db.compileStatement(sql)

    fun beginTransaction() = db.beginTransaction()

    fun beginTransactionNonExclusive() = db.beginTransactionNonExclusive()

    fun setTransactionSuccessful() = db.setTransactionSuccessful()

    fun endTransaction() = db.endTransaction()
}
