/*
 * Appends each message's text to the Crashlytics log. Priority, throwable, metadata and tag are
 * ignored, and the minimum priority comes from the constructor.
 */
package com.galrotra.core.log

import com.google.firebase.crashlytics.FirebaseCrashlytics

/** Records log messages to [FirebaseCrashlytics]. */
class CrashlyticsLogRecorder(
    private val firebaseCrashlytics: FirebaseCrashlytics,
    override val minimumPriority: Log.Priority
) : LogRecorder {

    override fun recordMessage(priority: Log.Priority, message: String, throwable: Throwable?, metadata: Map<String, Any>?, tag: String?) {
        firebaseCrashlytics.log(message)
    }
}
