// Stand-in for DBFlow 4 (com.github.Raizlabs.DBFlow, served only by JitPack): a small working
// replacement over android.database.sqlite with only the members this app calls.
package com.raizlabs.android.dbflow.structure.database.transaction

import android.os.Handler
import android.os.Looper
import com.raizlabs.android.dbflow.config.DatabaseDefinition
import java.util.concurrent.Executors

/**
 * A transaction run on the database's single queue thread ([execute]) or on the caller's thread
 * ([executeSync]); success and error callbacks are posted to the main thread.
 */
class Transaction private constructor(private val builder: Builder) {
    fun interface Success {
        fun onSuccess(transaction: Transaction)
    }

    fun interface Error {
        fun onError(transaction: Transaction, error: Throwable)
    }

    fun execute() {
        QUEUE.execute { executeSync() }
    }

    fun executeSync() {
        try {
            builder.database.executeTransaction(builder.transaction)
            builder.success?.let { callback -> post { callback.onSuccess(this) } }
        } catch (throwable: Throwable) {
            val callback = builder.error ?: throw throwable
            post { callback.onError(this, throwable) }
        }
    }

    private fun post(block: () -> Unit) = Handler(Looper.getMainLooper()).post(block)

    class Builder(internal val transaction: ITransaction, internal val database: DatabaseDefinition) {
        internal var success: Success? = null
        internal var error: Error? = null

        fun success(success: Success?) = apply { this.success = success }

        fun error(error: Error?) = apply { this.error = error }

        fun build() = Transaction(this)

        fun execute() = build().execute()
    }

    private companion object {
        val QUEUE = Executors.newSingleThreadExecutor { Thread(it, "DBFlow Transaction Queue").apply { isDaemon = true } }
    }
}
