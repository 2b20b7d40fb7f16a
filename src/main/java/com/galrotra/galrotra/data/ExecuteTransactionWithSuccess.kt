package com.galrotra.galrotra.data

import android.database.sqlite.SQLiteException
import com.galrotra.common.result.Failure
import com.galrotra.common.result.ONXResult
import com.galrotra.common.result.Success
import com.raizlabs.android.dbflow.config.DatabaseDefinition
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper

/**
 * Runs [block] in one transaction of this database and commits it only when the block returns a
 * [Success]; any other result, or a [SQLiteException] (returned as a Failure), rolls every write back.
 */
fun <T> DatabaseDefinition.executeTransactionWithSuccess(block: (DatabaseWrapper) -> ONXResult<T>): ONXResult<T> {
    val database = writableDatabase
    return try {
        database.beginTransaction()
        try {
            block(database).also { if (it is Success) database.setTransactionSuccessful() }
        } finally {
            database.endTransaction()
        }
    } catch (sqLiteException: SQLiteException) {
        Failure(sqLiteException)
    }
}
