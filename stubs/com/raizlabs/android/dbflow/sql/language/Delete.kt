// Stand-in for DBFlow 4 (com.github.Raizlabs.DBFlow, served only by JitPack): a small working
// replacement over android.database.sqlite with only the members this app calls.
package com.raizlabs.android.dbflow.sql.language

/** DELETE FROM a table. */
class Delete {
    fun <T : Any> from(table: Class<T>): From<T> = From(table, BaseModelQueriable.Kind.DELETE)
}
