// Stand-in for DBFlow 4 (com.github.Raizlabs.DBFlow, served only by JitPack): a small working
// replacement over android.database.sqlite with only the members this app calls.
package com.raizlabs.android.dbflow.sql.queriable

import com.raizlabs.android.dbflow.config.FlowManager
import com.raizlabs.android.dbflow.structure.database.FlowCursor

/** A hand-written SELECT on [table]'s database; values go in [selectionArgs] for its ? placeholders. */
class StringQuery<TModel : Any>(val table: Class<TModel>, val query: String) {
    fun query(vararg selectionArgs: String): FlowCursor =
        FlowManager.getWritableDatabaseForTable(table).rawQuery(query, arrayOf(*selectionArgs))
}
