// Stand-in for DBFlow 4 (com.github.Raizlabs.DBFlow, served only by JitPack): a small working
// replacement over android.database.sqlite with only the members this app calls.
package com.raizlabs.android.dbflow.structure

import com.raizlabs.android.dbflow.config.FlowManager
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper

/** A model that saves, updates, deletes and reloads itself through its table's adapter. */
open class BaseModel {
    enum class Action { SAVE, INSERT, UPDATE, DELETE, CHANGE }

    private val adapter: ModelAdapter<BaseModel>
        get() = FlowManager.getModelAdapter(javaClass)

    open fun save(): Boolean = adapter.save(this)

    open fun save(wrapper: DatabaseWrapper): Boolean = adapter.save(this, wrapper)

    open fun insert(): Long = adapter.insert(this)

    open fun update(): Boolean = adapter.update(this)

    open fun delete(): Boolean = adapter.delete(this)

    open fun delete(wrapper: DatabaseWrapper): Boolean = adapter.delete(this, wrapper)

    open fun exists(): Boolean = adapter.exists(this)

    open fun load() = adapter.load(this)
}
