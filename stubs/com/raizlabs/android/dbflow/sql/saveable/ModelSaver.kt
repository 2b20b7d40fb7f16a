// Stand-in for DBFlow 4 (com.github.Raizlabs.DBFlow, served only by JitPack): a small working
// replacement over android.database.sqlite with only the members this app calls.
package com.raizlabs.android.dbflow.sql.saveable

import com.raizlabs.android.dbflow.runtime.DirectModelNotifier
import com.raizlabs.android.dbflow.structure.BaseModel
import com.raizlabs.android.dbflow.structure.ModelAdapter
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper

/** Writes models of one table: save updates an existing row, else inserts one. */
open class ModelSaver<TModel> {
    lateinit var modelAdapter: ModelAdapter<TModel>

    open fun save(model: TModel, wrapper: DatabaseWrapper): Boolean {
        val saved = (modelAdapter.exists(model, wrapper) && update(model, wrapper, notify = false)) ||
            insert(model, wrapper, notify = false) != -1L
        if (saved) notify(BaseModel.Action.SAVE)
        return saved
    }

    fun insert(model: TModel, wrapper: DatabaseWrapper): Long = insert(model, wrapper, notify = true)

    protected open fun insert(model: TModel, wrapper: DatabaseWrapper, notify: Boolean): Long =
        run(wrapper.compileStatement(modelAdapter.getInsertStatementQuery())) {
            modelAdapter.bindToInsertStatement(it, model, 0)
            it.executeInsert()
        }.also { inserted(model, it, notify) }

    protected fun inserted(model: TModel, id: Long, notify: Boolean) {
        if (id == -1L) return
        modelAdapter.updateAutoIncrement(model, id)
        if (notify) notify(BaseModel.Action.INSERT)
    }

    fun update(model: TModel, wrapper: DatabaseWrapper): Boolean = update(model, wrapper, notify = true)

    private fun update(model: TModel, wrapper: DatabaseWrapper, notify: Boolean): Boolean =
        (run(wrapper.compileStatement(modelAdapter.getUpdateStatementQuery())) {
            modelAdapter.bindToUpdateStatement(it, model)
            it.executeUpdateDelete()
        } > 0).also { if (it && notify) notify(BaseModel.Action.UPDATE) }

    /**
     * Unlike DBFlow, which also resets the model's auto-increment id to 0 after a delete, this
     * stub leaves the id unchanged.
     */
    open fun delete(model: TModel, wrapper: DatabaseWrapper): Boolean =
        (run(wrapper.compileStatement(modelAdapter.getDeleteStatementQuery())) {
            modelAdapter.bindToDeleteStatement(it, model)
            it.executeUpdateDelete()
        } > 0).also { if (it) notify(BaseModel.Action.DELETE) }

    protected fun <R> run(statement: DatabaseStatement, block: (DatabaseStatement) -> R): R =
        try {
            block(statement)
        } finally {
            statement.close()
        }

    /**
     * The stub reports a change of the whole table with no model, while DBFlow's saver reports the
     * changed model itself.
     */
    private fun notify(action: BaseModel.Action) =
        DirectModelNotifier.get().notifyTableChanged(modelAdapter.getModelClass() as Class<*>, action)
}
