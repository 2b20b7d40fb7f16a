// Stand-in for DBFlow 4 (com.github.Raizlabs.DBFlow, served only by JitPack): a small working
// replacement over android.database.sqlite with only the members this app calls.
package com.raizlabs.android.dbflow.sql.language

/** A condition that writes itself as SQL, with every value as a ? placeholder added to [args]. */
interface SQLOperator {
    fun appendConditionToQuery(queryBuilder: StringBuilder, args: MutableList<Any?>)
}
