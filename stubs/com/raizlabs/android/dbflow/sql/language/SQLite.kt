// Stand-in for DBFlow 4 (com.github.Raizlabs.DBFlow, served only by JitPack): a small working
// replacement over android.database.sqlite with only the members this app calls.
package com.raizlabs.android.dbflow.sql.language

import com.raizlabs.android.dbflow.sql.language.property.IProperty

/** Starts queries: select, count, update, delete, insert. */
object SQLite {
    @JvmStatic
    fun select(vararg properties: IProperty): Select = Select(*properties)

    @JvmStatic
    fun selectCountOf(vararg properties: IProperty): Select = Select(*properties).apply { countOf = true }

    @JvmStatic
    fun <T : Any> update(table: Class<T>): Update<T> = Update(table)

    @JvmStatic
    fun delete(): Delete = Delete()

    @JvmStatic
    fun <T : Any> delete(table: Class<T>): From<T> = Delete().from(table)

    @JvmStatic
    fun <T : Any> insert(table: Class<T>): Insert<T> = Insert(table)
}
