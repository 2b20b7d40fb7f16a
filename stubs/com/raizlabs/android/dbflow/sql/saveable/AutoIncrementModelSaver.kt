// Stand-in for DBFlow 4 (com.github.Raizlabs.DBFlow, served only by JitPack): a small working
// replacement over android.database.sqlite with only the members this app calls.
package com.raizlabs.android.dbflow.sql.saveable

import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper

/**
 * Saver of a table with an AUTOINCREMENT key: a model without an id (null or 0) is inserted
 * without it and receives the new row id; one with an id is inserted with it.
 */
class AutoIncrementModelSaver<TModel> : ModelSaver<TModel>() {
    override fun insert(model: TModel, wrapper: DatabaseWrapper, notify: Boolean): Long {
        val hasId = (modelAdapter.getAutoIncrementingId(model)?.toLong() ?: 0L) > 0L
        if (!hasId) return super.insert(model, wrapper, notify)
        return run(wrapper.compileStatement(modelAdapter.getCompiledStatementQuery())) {
            modelAdapter.bindToStatement(it, model)
            it.executeInsert()
        }.also { inserted(model, it, notify) }
    }
}
