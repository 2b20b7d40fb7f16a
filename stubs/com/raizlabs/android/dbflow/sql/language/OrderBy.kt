// Stand-in for DBFlow 4 (com.github.Raizlabs.DBFlow, served only by JitPack): a small working
// replacement over android.database.sqlite with only the members this app calls.
package com.raizlabs.android.dbflow.sql.language

import com.raizlabs.android.dbflow.sql.language.property.IProperty

/** An ORDER BY term. */
class OrderBy(private val property: IProperty, private val ascending: Boolean = true) {
    fun getQuery(): String = property.getQuery() + if (ascending) " ASC" else " DESC"
}
