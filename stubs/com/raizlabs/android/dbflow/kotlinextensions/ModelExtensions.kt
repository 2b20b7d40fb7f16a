// Stand-in for DBFlow 4 (com.github.Raizlabs.DBFlow, served only by JitPack): a small working
// replacement over android.database.sqlite with only the members this app calls.
package com.raizlabs.android.dbflow.kotlinextensions

import com.raizlabs.android.dbflow.config.FlowManager
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper

/** Saves any table model (BaseModel or not) through its adapter. */
inline fun <reified T : Any> T.save(
    databaseWrapper: DatabaseWrapper = FlowManager.getWritableDatabaseForTable(T::class.java),
): Boolean = FlowManager.getModelAdapter(T::class.java).save(this, databaseWrapper)

inline fun <reified T : Any> T.delete(
    databaseWrapper: DatabaseWrapper = FlowManager.getWritableDatabaseForTable(T::class.java),
): Boolean = FlowManager.getModelAdapter(T::class.java).delete(this, databaseWrapper)
