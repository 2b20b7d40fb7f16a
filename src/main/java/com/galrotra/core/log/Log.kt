/*
 * Builds each message's text once and prints it to logcat under the given tag or the default tag.
 * It then forwards the raw message, throwable, metadata and tag to each recorder whose minimum
 * priority is at or below the message's. Recorders live in a copy-on-write set, and install
 * replaces that set wholesale.
 */
package com.galrotra.core.log

import java.util.concurrent.CopyOnWriteArraySet

/**
 * The app's logger: writes to logcat and hands each message to the installed [LogRecorder]s whose
 * minimum priority it reaches.
 */
object Log {

    /** Ordered from least to most severe. */
    enum class Priority(val androidPriority: Int) {
        VERBOSE(android.util.Log.VERBOSE),
        DEBUG(android.util.Log.DEBUG),
        INFO(android.util.Log.INFO),
        WARNING(android.util.Log.WARN),
        ERROR(android.util.Log.ERROR),
    }

    private const val DEFAULT_TAG = "galroTra"

    /**
     * Copy-on-write lets logging iterate over a snapshot while install runs on another thread,
     * without ConcurrentModificationException.
     */
    private val recorders = CopyOnWriteArraySet<LogRecorder>()

    /** Installs the recorders (the Hilt-provided set) that receive every later message, in place of those installed before. */
    fun install(recorders: Collection<LogRecorder>) {
        // Clearing first means a second install drops earlier recorders; an empty collection
        // leaves only logcat output.
        this.recorders.clear()
        this.recorders.addAll(recorders)
    }

    fun v(message: String, throwable: Throwable? = null, tag: String? = null, metaData: Map<String, Any>? = null) =
        log(Priority.VERBOSE, message, throwable, tag, metaData)

    fun d(message: String, throwable: Throwable? = null, tag: String? = null, metaData: Map<String, Any>? = null) =
        log(Priority.DEBUG, message, throwable, tag, metaData)

    fun i(message: String, throwable: Throwable? = null, tag: String? = null, metaData: Map<String, Any>? = null) =
        log(Priority.INFO, message, throwable, tag, metaData)

    fun w(message: String, throwable: Throwable? = null, tag: String? = null, metaData: Map<String, Any>? = null) =
        log(Priority.WARNING, message, throwable, tag, metaData)

    fun e(message: String, throwable: Throwable? = null, tag: String? = null, metaData: Map<String, Any>? = null) =
        log(Priority.ERROR, message, throwable, tag, metaData)

    private fun log(priority: Priority, message: String, throwable: Throwable?, tag: String?, metaData: Map<String, Any>?) {
        // Only logcat gets the stack trace appended; recorders receive the bare message and the
        // throwable separately.
        val text = if (throwable != null) "$message\n${android.util.Log.getStackTraceString(throwable)}" else message
        android.util.Log.println(priority.androidPriority, tag ?: DEFAULT_TAG, text)
        // Priority comparison follows declaration order, so a WARNING recorder receives WARNING
        // and ERROR but not INFO.
        recorders.forEach { recorder ->
            if (priority >= recorder.minimumPriority) {
                recorder.recordMessage(priority, message, throwable, metaData, tag)
            }
        }
    }
}
