// Stand-in for DBFlow 4 (com.github.Raizlabs.DBFlow, served only by JitPack): a small working
// replacement over android.database.sqlite with only the members this app calls.
package com.raizlabs.android.dbflow.config

import android.content.Context
import com.raizlabs.android.dbflow.structure.InstanceAdapter
import com.raizlabs.android.dbflow.structure.ModelAdapter
import com.raizlabs.android.dbflow.structure.QueryModelAdapter
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper

/**
 * Entry point: [init] with the application context loads the app's GeneratedDatabaseHolder (the
 * registry written out for its databases), then databases and adapters are looked up by class/name.
 */
object FlowManager {
    private const val HOLDER = "com.raizlabs.android.dbflow.config.GeneratedDatabaseHolder"
    private var context: Context? = null
    private val holder = object : DatabaseHolder() {}
    private var loaded = false

    @JvmStatic
    @Synchronized
    fun init(context: Context) {
        this.context = context.applicationContext ?: context
        if (!loaded) {
            holder.add(Class.forName(HOLDER).getDeclaredConstructor().newInstance() as DatabaseHolder)
            loaded = true
        }
    }

    /** Closes every open database; they reopen on next use (after [init] again if needed). */
    @JvmStatic
    @Synchronized
    fun destroy() {
        holder.databaseDefinitions.forEach { it.destroy() }
    }

    @JvmStatic
    fun getContext(): Context = context ?: error("FlowManager.init(context) was not called")

    @JvmStatic
    fun getDatabase(databaseClass: Class<*>): DatabaseDefinition =
        loadedHolder().getDatabase(databaseClass) ?: error("No database for ${databaseClass.name}")

    @JvmStatic
    fun getDatabase(databaseName: String): DatabaseDefinition =
        loadedHolder().getDatabase(databaseName) ?: error("No database named $databaseName")

    @JvmStatic
    fun getDatabaseForTable(table: Class<*>): DatabaseDefinition =
        loadedHolder().getDatabaseForTable(table) ?: error("No database holds ${table.name}")

    @JvmStatic
    fun getWritableDatabaseForTable(table: Class<*>): DatabaseWrapper = getDatabaseForTable(table).writableDatabase

    @JvmStatic
    fun getTableName(table: Class<*>): String = getModelAdapter(table).getTableName()

    @JvmStatic
    fun <T> getModelAdapter(modelClass: Class<T>): ModelAdapter<T> =
        getDatabaseForTable(modelClass).getModelAdapterForTable(modelClass)
            ?: error("${modelClass.name} is not a table")

    @JvmStatic
    fun <T> getQueryModelAdapter(queryModel: Class<T>): QueryModelAdapter<T> =
        getDatabaseForTable(queryModel).getQueryModelAdapterForQueryClass(queryModel)
            ?: error("${queryModel.name} is not a query model")

    @JvmStatic
    fun <T> getInstanceAdapter(modelClass: Class<T>): InstanceAdapter<T> =
        getDatabaseForTable(modelClass).let {
            it.getModelAdapterForTable(modelClass) ?: it.getQueryModelAdapterForQueryClass(modelClass)
        } ?: error("No adapter for ${modelClass.name}")

    private fun loadedHolder(): DatabaseHolder {
        check(loaded) { "FlowManager.init(context) was not called" }
        return holder
    }
}
