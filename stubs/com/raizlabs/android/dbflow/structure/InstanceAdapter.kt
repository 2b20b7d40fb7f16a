// Stand-in for DBFlow 4 (com.github.Raizlabs.DBFlow, served only by JitPack): a small working
// replacement over android.database.sqlite with only the members this app calls.
package com.raizlabs.android.dbflow.structure

import com.raizlabs.android.dbflow.config.DatabaseDefinition
import com.raizlabs.android.dbflow.structure.database.FlowCursor

/** Creates models of one class and fills them from a cursor row. */
abstract class InstanceAdapter<TModel>(val databaseDefinition: DatabaseDefinition) {
    abstract fun getModelClass(): Class<TModel>

    abstract fun newInstance(): TModel

    abstract fun loadFromCursor(cursor: FlowCursor, model: TModel)
}
