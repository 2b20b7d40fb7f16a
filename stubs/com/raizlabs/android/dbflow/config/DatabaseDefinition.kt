// Stand-in for DBFlow 4 (com.github.Raizlabs.DBFlow, served only by JitPack): a small working
// replacement over android.database.sqlite with only the members this app calls.
package com.raizlabs.android.dbflow.config

import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import com.raizlabs.android.dbflow.structure.ModelAdapter
import com.raizlabs.android.dbflow.structure.QueryModelAdapter
import com.raizlabs.android.dbflow.structure.database.AndroidDatabase
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper
import com.raizlabs.android.dbflow.structure.database.transaction.ITransaction
import com.raizlabs.android.dbflow.structure.database.transaction.Transaction

/**
 * One database (file "<name>.db"): its model adapters and its open connection. Opening creates
 * every table that does not exist yet (CREATE TABLE IF NOT EXISTS), also on a version change;
 * foreign keys are not enforced (DBFlow's default).
 */
abstract class DatabaseDefinition {
    private val modelAdapters = linkedMapOf<Class<*>, ModelAdapter<*>>()
    private val queryModelAdapters = linkedMapOf<Class<*>, QueryModelAdapter<*>>()
    private var helper: SQLiteOpenHelper? = null
    private var wrapper: AndroidDatabase? = null

    abstract fun getDatabaseName(): String

    abstract fun getDatabaseVersion(): Int

    abstract fun getAssociatedDatabaseClassFile(): Class<*>

    protected fun addModelAdapter(modelAdapter: ModelAdapter<*>, holder: DatabaseHolder) {
        holder.putDatabaseForTable(modelAdapter.getModelClass(), this)
        modelAdapters[modelAdapter.getModelClass()] = modelAdapter
    }

    protected fun addQueryModelAdapter(queryModelAdapter: QueryModelAdapter<*>, holder: DatabaseHolder) {
        holder.putDatabaseForTable(queryModelAdapter.getModelClass(), this)
        queryModelAdapters[queryModelAdapter.getModelClass()] = queryModelAdapter
    }

    @Suppress("UNCHECKED_CAST")
    fun <T> getModelAdapterForTable(table: Class<T>): ModelAdapter<T>? = modelAdapters[table] as ModelAdapter<T>?

    @Suppress("UNCHECKED_CAST")
    fun <T> getQueryModelAdapterForQueryClass(queryModel: Class<T>): QueryModelAdapter<T>? =
        queryModelAdapters[queryModel] as QueryModelAdapter<T>?

    val modelAdapterList: List<ModelAdapter<*>> get() = modelAdapters.values.toList()

    val writableDatabase: DatabaseWrapper
        @Synchronized get() = wrapper ?: AndroidDatabase(openHelper().writableDatabase).also { wrapper = it }

    private fun openHelper(): SQLiteOpenHelper = helper ?: object : SQLiteOpenHelper(
        FlowManager.getContext(), "${getDatabaseName()}.db", null, getDatabaseVersion(),
    ) {
        override fun onCreate(db: SQLiteDatabase) = createTables(db)

        override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) = createTables(db)

        override fun onDowngrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) = createTables(db)
    }.also { helper = it }

    private fun createTables(db: SQLiteDatabase) = modelAdapters.values.forEach { db.execSQL(it.getCreationQuery()) }

    /** Runs [transaction] in one transaction on the caller's thread; a throw rolls it all back. */
    fun executeTransaction(transaction: ITransaction) {
        val database = writableDatabase
        database.beginTransaction()
        try {
            transaction.execute(database)
            database.setTransactionSuccessful()
        } finally {
            database.endTransaction()
        }
    }

    fun beginTransactionAsync(transaction: ITransaction): Transaction.Builder = Transaction.Builder(transaction, this)

    @Synchronized
    fun destroy() {
        helper?.close()
        helper = null
        wrapper = null
    }
}
