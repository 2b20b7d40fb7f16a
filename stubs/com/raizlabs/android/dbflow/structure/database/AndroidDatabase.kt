// Stand-in for DBFlow 4 (com.github.Raizlabs.DBFlow, served only by JitPack): a small working
// replacement over android.database.sqlite with only the members this app calls.
package com.raizlabs.android.dbflow.structure.database

import android.database.sqlite.SQLiteDatabase

/** [DatabaseWrapper] over an Android [SQLiteDatabase]. */
class AndroidDatabase(val database: SQLiteDatabase) : DatabaseWrapper {
    override fun execSQL(query: String) = database.execSQL(query)

    override fun beginTransaction() = database.beginTransaction()

    override fun setTransactionSuccessful() = database.setTransactionSuccessful()

    override fun endTransaction() = database.endTransaction()

    override fun compileStatement(rawQuery: String): DatabaseStatement =
        AndroidDatabaseStatement(database.compileStatement(rawQuery))

    override fun rawQuery(query: String, selectionArgs: Array<String>?): FlowCursor =
        FlowCursor.from(database.rawQuery(query, selectionArgs))
}
