// Stand-in for DBFlow 4 (com.github.Raizlabs.DBFlow, served only by JitPack): a small working
// replacement over android.database.sqlite with only the members this app calls.
package com.raizlabs.android.dbflow.structure.database

import android.database.sqlite.SQLiteStatement

/** [DatabaseStatement] over an Android [SQLiteStatement]. */
class AndroidDatabaseStatement(private val statement: SQLiteStatement) : DatabaseStatement {
    override fun executeUpdateDelete(): Long = statement.executeUpdateDelete().toLong()

    override fun executeInsert(): Long = statement.executeInsert()

    override fun execute() = statement.execute()

    override fun close() = statement.close()

    override fun bindString(index: Int, s: String) = statement.bindString(index, s)

    override fun bindStringOrNull(index: Int, s: String?) = if (s != null) bindString(index, s) else bindNull(index)

    override fun bindNull(index: Int) = statement.bindNull(index)

    override fun bindLong(index: Int, value: Long) = statement.bindLong(index, value)

    override fun bindNumber(index: Int, number: Number?) = bindNumberOrNull(index, number)

    /**
     * A Double or Float is bound as a real, so 2.5 stays 2.5, whereas DBFlow binds every number
     * through longValue, which stores 2.
     */
    override fun bindNumberOrNull(index: Int, number: Number?) = when (number) {
        null -> bindNull(index)
        is Double, is Float -> bindDouble(index, number.toDouble())
        else -> bindLong(index, number.toLong())
    }

    override fun bindDouble(index: Int, value: Double) = statement.bindDouble(index, value)

    override fun bindDoubleOrNull(index: Int, aDouble: Double?) = if (aDouble != null) bindDouble(index, aDouble) else bindNull(index)

    override fun bindBlob(index: Int, bytes: ByteArray) = statement.bindBlob(index, bytes)

    override fun bindBlobOrNull(index: Int, bytes: ByteArray?) = if (bytes != null) bindBlob(index, bytes) else bindNull(index)
}
