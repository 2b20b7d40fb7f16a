/*
 * Sends throwables to Crashlytics as recorded exceptions, attaching metadata as custom keys when
 * present. An ERROR message logged without a throwable gets a synthesized exception whose stack
 * trace starts at the first caller frame outside this recorder and Log. Messages of any other
 * priority that come without a throwable are dropped.
 */
package com.galrotra.core.log

import com.google.firebase.crashlytics.CustomKeysAndValues
import com.google.firebase.crashlytics.FirebaseCrashlytics

/** Records error log messages to [FirebaseCrashlytics]. */
class CrashlyticsErrorRecorder(
    private val firebaseCrashlytics: FirebaseCrashlytics
) : LogRecorder {

    override val minimumPriority: Log.Priority = Log.Priority.VERBOSE

    override fun recordMessage(priority: Log.Priority, message: String, throwable: Throwable?, metadata: Map<String, Any>?, tag: String?) {
        // A supplied throwable is used at any priority; for example, a WARN with a throwable is
        // recorded, while a WARN without one yields null and returns on the next check.
        val exception = throwable ?: if (priority == Log.Priority.ERROR) {
            synthesizeException(tag = tag, message = message)
        } else {
            null
        }
        exception ?: return

        // Without metadata the single-argument overload is used; otherwise the entries become
        // custom keys on this report.
        if (metadata == null) {
            firebaseCrashlytics.recordException(exception)
        } else {
            firebaseCrashlytics.recordException(exception, metadata.toCustomKeysAndValues())
        }
    }

    // Builds an exception carrying the message, for error messages logged without a throwable.
    fun synthesizeException(tag: String?, message: String): Exception {
        val actualMessage = if (tag != null) {
            "$tag: $message"
        } else {
            message
        }

        // Creating the exception here captures the current stack, which still includes frames from
        // this class and Log above the real caller.
        val exception = Exception(actualMessage)

        // Remove the top frames of the stack trace, till we get to the actual caller
        val newStackTrace = mutableListOf<StackTraceElement>()
        // Only the leading run of logging frames is cut: after the first other frame, every later
        // frame is kept. startsWith also matches nested classes whose names extend these prefixes.
        var foundFirstNonLoggingFrame = false
        for (stackTraceElement in exception.stackTrace) {
            if (foundFirstNonLoggingFrame) {
                newStackTrace.add(stackTraceElement)
            } else {
                val className = stackTraceElement.className
                if (
                    !className.startsWith(CrashlyticsErrorRecorder::class.java.name)
                    && !className.startsWith(Log::class.java.name)
                ) {
                    newStackTrace.add(stackTraceElement)
                    foundFirstNonLoggingFrame = true
                }
            }
        }

        // If every frame belongs to a logging class, the trace is left empty.
        exception.stackTrace = newStackTrace.toTypedArray()

        return exception
    }

    fun Map<String, Any?>.toCustomKeysAndValues(): CustomKeysAndValues {
        val builder = CustomKeysAndValues.Builder()
        // Known primitive types and strings use typed putters; any other value is stored as its
        // toString text, so a list [1, 2] becomes "[1, 2]".
        for ((key, value) in this) {
            when (value) {
                is Boolean -> builder.putBoolean(key, value)
                is Double -> builder.putDouble(key, value)
                is Float -> builder.putFloat(key, value)
                is Int -> builder.putInt(key, value)
                is Long -> builder.putLong(key, value)
                is String -> builder.putString(key, value)
                // A null value adds no key at all.
                null -> { /* Nothing to do */ }
                else -> builder.putString(key, value.toString())
            }
        }
        return builder.build()
    }

}
