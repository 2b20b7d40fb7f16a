package com.galrotra.core.log

/** Receives every [Log] message at or above [minimumPriority], e.g. to send it to a crash reporter. */
interface LogRecorder {
    val minimumPriority: Log.Priority

    fun recordMessage(priority: Log.Priority, message: String, throwable: Throwable?, metadata: Map<String, Any>?, tag: String?)
}
