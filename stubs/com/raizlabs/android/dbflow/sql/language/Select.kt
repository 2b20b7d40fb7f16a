// Stand-in for DBFlow 4 (com.github.Raizlabs.DBFlow, served only by JitPack): a small working
// replacement over android.database.sqlite with only the members this app calls.
package com.raizlabs.android.dbflow.sql.language

import com.raizlabs.android.dbflow.sql.language.property.IProperty

/** SELECT of [properties] (all columns when none), or SELECT COUNT(*) when [countOf]. */
class Select(vararg properties: IProperty) {
    private val properties = properties.toList()
    internal var countOf = false

    fun <T : Any> from(table: Class<T>): From<T> =
        From(table, if (countOf) BaseModelQueriable.Kind.COUNT else BaseModelQueriable.Kind.SELECT, properties)
}
