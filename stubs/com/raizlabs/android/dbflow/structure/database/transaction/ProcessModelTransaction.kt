// Stand-in for DBFlow 4 (com.github.Raizlabs.DBFlow, served only by JitPack): a small working
// replacement over android.database.sqlite with only the members this app calls.
package com.raizlabs.android.dbflow.structure.database.transaction

import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper

/** Runs [ProcessModel] over each model in one transaction, reporting progress to [OnModelProcessListener]. */
class ProcessModelTransaction<T> private constructor(private val builder: Builder<T>) : ITransaction {
    fun interface ProcessModel<T> {
        fun processModel(model: T, wrapper: DatabaseWrapper)
    }

    fun interface OnModelProcessListener<T> {
        fun onModelProcessed(current: Long, total: Long, modifiedModel: T)
    }

    override fun execute(databaseWrapper: DatabaseWrapper) {
        val models = builder.models
        models.forEachIndexed { index, model ->
            builder.processModel.processModel(model, databaseWrapper)
            builder.listener?.onModelProcessed(index.toLong(), models.size.toLong(), model)
        }
    }

    class Builder<T>(internal val processModel: ProcessModel<T>) {
        internal val models = mutableListOf<T>()
        internal var listener: OnModelProcessListener<T>? = null

        fun add(model: T) = apply { models.add(model) }

        fun addAll(models: Collection<T>) = apply { this.models.addAll(models) }

        fun processListener(listener: OnModelProcessListener<T>) = apply { this.listener = listener }

        fun build() = ProcessModelTransaction(this)
    }
}
