// Stand-in for DBFlow 4 (com.github.Raizlabs.DBFlow, served only by JitPack): a small working
// replacement over android.database.sqlite with only the members this app calls.
package com.raizlabs.android.dbflow.config

import com.raizlabs.android.dbflow.converter.TypeConverter

/** Registry of the app's databases, the table each model lives in, and the global type converters. */
abstract class DatabaseHolder {
    @JvmField protected val databaseDefinitionMap = mutableMapOf<Class<*>, DatabaseDefinition>()
    @JvmField protected val databaseNameMap = mutableMapOf<String, DatabaseDefinition>()
    @JvmField protected val databaseClassLookupMap = mutableMapOf<Class<*>, DatabaseDefinition>()
    @JvmField protected val typeConverters = mutableMapOf<Class<*>, TypeConverter<*, *>>()

    fun getTypeConverterForClass(clazz: Class<*>): TypeConverter<*, *>? = typeConverters[clazz]

    fun getDatabaseForTable(table: Class<*>): DatabaseDefinition? = databaseDefinitionMap[table]

    fun getDatabase(databaseClass: Class<*>): DatabaseDefinition? = databaseClassLookupMap[databaseClass]

    fun getDatabase(databaseName: String): DatabaseDefinition? = databaseNameMap[databaseName]

    val databaseDefinitions: List<DatabaseDefinition> get() = databaseNameMap.values.toList()

    fun putDatabaseForTable(table: Class<*>, databaseDefinition: DatabaseDefinition) {
        databaseDefinitionMap[table] = databaseDefinition
        databaseNameMap[databaseDefinition.getDatabaseName()] = databaseDefinition
        databaseClassLookupMap[databaseDefinition.getAssociatedDatabaseClassFile()] = databaseDefinition
    }

    internal fun add(holder: DatabaseHolder) {
        databaseDefinitionMap.putAll(holder.databaseDefinitionMap)
        databaseNameMap.putAll(holder.databaseNameMap)
        databaseClassLookupMap.putAll(holder.databaseClassLookupMap)
        typeConverters.putAll(holder.typeConverters)
    }
}
