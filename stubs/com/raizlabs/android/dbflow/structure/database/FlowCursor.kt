// Stand-in for DBFlow 4 (com.github.Raizlabs.DBFlow, served only by JitPack): a small working
// replacement over android.database.sqlite with only the members this app calls.
package com.raizlabs.android.dbflow.structure.database

import android.database.Cursor
import android.database.CursorWrapper

/** A [Cursor] with by-name getters that give a default for a missing or NULL column. */
class FlowCursor private constructor(cursor: Cursor) : CursorWrapper(cursor) {
    private fun present(columnName: String): Int = getColumnIndex(columnName).takeIf { it != -1 && !isNull(it) } ?: -1

    fun getStringOrDefault(columnName: String): String? = getStringOrDefault(columnName, null)

    fun getStringOrDefault(columnName: String, defValue: String?): String? =
        present(columnName).let { if (it == -1) defValue else getString(it) }

    fun getIntOrDefault(columnName: String): Int = getIntOrDefault(columnName, 0)

    fun getIntOrDefault(columnName: String, defValue: Int): Int =
        present(columnName).let { if (it == -1) defValue else getInt(it) }

    fun getLongOrDefault(columnName: String): Long = getLongOrDefault(columnName, 0L)

    fun getLongOrDefault(columnName: String, defValue: Long): Long =
        present(columnName).let { if (it == -1) defValue else getLong(it) }

    fun getDoubleOrDefault(columnName: String): Double = getDoubleOrDefault(columnName, 0.0)

    fun getDoubleOrDefault(columnName: String, defValue: Double): Double =
        present(columnName).let { if (it == -1) defValue else getDouble(it) }

    fun getBooleanOrDefault(columnName: String): Boolean = getBooleanOrDefault(columnName, false)

    fun getBooleanOrDefault(columnName: String, defValue: Boolean): Boolean =
        present(columnName).let { if (it == -1) defValue else getBoolean(it) }

    fun getBoolean(index: Int): Boolean = getInt(index) == 1

    companion object {
        @JvmStatic
        fun from(cursor: Cursor): FlowCursor = cursor as? FlowCursor ?: FlowCursor(cursor)
    }
}
