// Stand-in for DBFlow 4 (com.github.Raizlabs.DBFlow, served only by JitPack): a small working
// replacement over android.database.sqlite with only the members this app calls.
package com.raizlabs.android.dbflow.runtime

import com.raizlabs.android.dbflow.structure.BaseModel
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArraySet

/** Calls the listeners of a table, on the writing thread, after each change to it. */
class DirectModelNotifier private constructor() {
    private val tableListeners = ConcurrentHashMap<Class<*>, MutableSet<OnTableChangedListener>>()

    fun registerForTableChanges(table: Class<*>, listener: OnTableChangedListener) {
        tableListeners.getOrPut(table) { CopyOnWriteArraySet() }.add(listener)
    }

    fun unregisterForTableChanges(table: Class<*>, listener: OnTableChangedListener) {
        tableListeners[table]?.remove(listener)
    }

    fun notifyTableChanged(table: Class<*>, action: BaseModel.Action) {
        tableListeners[table]?.forEach { it.onTableChanged(table, action) }
    }

    companion object {
        private val instance = DirectModelNotifier()

        @JvmStatic
        fun get(): DirectModelNotifier = instance
    }
}
