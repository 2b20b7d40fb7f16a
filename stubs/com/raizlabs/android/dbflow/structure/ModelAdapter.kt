// Stand-in for DBFlow 4 (com.github.Raizlabs.DBFlow, served only by JitPack): a small working
// replacement over android.database.sqlite with only the members this app calls.
package com.raizlabs.android.dbflow.structure

import com.raizlabs.android.dbflow.config.DatabaseDefinition
import com.raizlabs.android.dbflow.config.FlowManager
import com.raizlabs.android.dbflow.sql.language.OperatorGroup
import com.raizlabs.android.dbflow.sql.language.SQLite
import com.raizlabs.android.dbflow.sql.saveable.ModelSaver
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper

/**
 * The table adapter of a model (its written-out _Table class): SQL of the table, binding of a
 * model to statements, and the save/insert/update/delete/load operations built on them.
 */
abstract class ModelAdapter<TModel>(databaseDefinition: DatabaseDefinition) : InstanceAdapter<TModel>(databaseDefinition) {
    private val modelSaver: ModelSaver<TModel> by lazy { createSingleModelSaver().also { it.modelAdapter = this } }

    abstract fun getTableName(): String

    abstract fun getInsertStatementQuery(): String

    open fun getCompiledStatementQuery(): String = getInsertStatementQuery()

    abstract fun getUpdateStatementQuery(): String

    abstract fun getDeleteStatementQuery(): String

    abstract fun getCreationQuery(): String

    abstract fun bindToInsertStatement(sqLiteStatement: DatabaseStatement, model: TModel, start: Int)

    open fun bindToStatement(sqLiteStatement: DatabaseStatement, model: TModel) = bindToInsertStatement(sqLiteStatement, model, 0)

    abstract fun bindToUpdateStatement(sqLiteStatement: DatabaseStatement, model: TModel)

    abstract fun bindToDeleteStatement(sqLiteStatement: DatabaseStatement, model: TModel)

    abstract fun exists(model: TModel, wrapper: DatabaseWrapper): Boolean

    abstract fun getPrimaryConditionClause(model: TModel): OperatorGroup

    open fun updateAutoIncrement(model: TModel, id: Number) {}

    /**
     * When not overridden, this gives null in this stub, unlike DBFlow, which throws;
     * AutoIncrementModelSaver reads null as no id and inserts without one.
     */
    open fun getAutoIncrementingId(model: TModel): Number? = null

    open fun createSingleModelSaver(): ModelSaver<TModel> = ModelSaver()

    private fun database(): DatabaseWrapper = FlowManager.getWritableDatabaseForTable(getModelClass() as Class<*>)

    fun exists(model: TModel): Boolean = exists(model, database())

    fun save(model: TModel): Boolean = save(model, database())

    fun save(model: TModel, wrapper: DatabaseWrapper): Boolean = modelSaver.save(model, wrapper)

    fun saveAll(models: Collection<TModel>) = saveAll(models, database())

    fun saveAll(models: Collection<TModel>, wrapper: DatabaseWrapper) = models.forEach { save(it, wrapper) }

    fun insert(model: TModel): Long = insert(model, database())

    fun insert(model: TModel, wrapper: DatabaseWrapper): Long = modelSaver.insert(model, wrapper)

    fun update(model: TModel): Boolean = update(model, database())

    fun update(model: TModel, wrapper: DatabaseWrapper): Boolean = modelSaver.update(model, wrapper)

    fun delete(model: TModel): Boolean = delete(model, database())

    fun delete(model: TModel, wrapper: DatabaseWrapper): Boolean = modelSaver.delete(model, wrapper)

    fun deleteAll(models: Collection<TModel>) = deleteAll(models, database())

    fun deleteAll(models: Collection<TModel>, wrapper: DatabaseWrapper) = models.forEach { delete(it, wrapper) }

    /** Refills [model] from its stored row, found by primary key. */
    fun load(model: TModel) = load(model, database())

    @Suppress("UNCHECKED_CAST")
    fun load(model: TModel, wrapper: DatabaseWrapper) {
        SQLite.select().from(getModelClass() as Class<Any>).where(getPrimaryConditionClause(model)).limit(1)
            .query(wrapper).use { if (it.moveToFirst()) loadFromCursor(it, model) }
    }
}
