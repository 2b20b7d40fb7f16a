/*
 * Sets is_visible on every route whose ulid is in a given list by building one UPDATE with an IN
 * clause sized to the list. It binds the flag and then each ulid, and runs the statement inside a
 * transaction on the DAO's database.
 */
package com.galrotra.usercreatedcontent.data.localdata.db.route

import androidx.room.util.appendPlaceholders
import androidx.room.util.newStringBuilder
import java.util.concurrent.Callable

class UpdateRoutesVisibilityCallable(
    private val ulids: List<String>,
    private val dao: RouteDao_Impl,
    private val isVisible: Boolean
) : Callable<Int> {
    override fun call(): Int {
        val sb = newStringBuilder()
        sb.append("UPDATE route SET is_visible = ")
        sb.append("?")
        sb.append(" WHERE ulid IN (")
        appendPlaceholders(sb, ulids.size)
        sb.append(")")
        val _stmt = dao.__db.compileStatement(sb.toString())
        var _argIndex = 1

        // Position 1 is the flag, 1 or 0; the ulids fill positions 2 onward, for example three
        // ulids use 2 to 4.
        _stmt.bindLong(_argIndex, if (isVisible) 1 else 0)
        _argIndex++

        ulids.forEach {
            _stmt.bindString(_argIndex, it)
            _argIndex++
        }
        dao.__db.beginTransaction()
        try {
            val _result = _stmt.executeUpdateDelete()
            dao.__db.setTransactionSuccessful()
            return _result
        } finally {
            dao.__db.endTransaction()
        }
    }
}
