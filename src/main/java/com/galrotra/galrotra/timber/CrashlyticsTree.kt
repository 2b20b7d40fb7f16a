package com.galrotra.galrotra.timber

import android.util.Log
import com.google.firebase.crashlytics.FirebaseCrashlytics
import retrofit2.HttpException
import timber.log.Timber

/**
 * A custom Timber Tree that sends logs and errors to Firebase Crashlytics.
 */
class CrashlyticsTree : Timber.Tree() {

    public override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
        // Every message, at any priority, goes into the Crashlytics log.
        FirebaseCrashlytics.getInstance().log(message)

        var throwable = t

        // Error-priority messages without a throwable still become non-fatal reports through a
        // synthetic Error; other priorities only add a breadcrumb log.
        if (throwable == null && priority == Log.ERROR) {
            throwable = Error("${if (tag != null) "$tag: " else ""} $message")
            // A freshly built Error's trace begins inside the logging calls; trimming it makes the
            // report point at the caller.
            throwable.removeLoggingElementsFromStackTrace()
        }

        if (throwable != null) {
            FirebaseCrashlytics.getInstance().recordException(throwable)
        }
    }

    /**
     * Drops the leading stack trace elements whose class name contains
     * "timber", so the trace starts at the first frame outside the
     * logging code. All frames after that one are kept.
     */
    fun Throwable.removeLoggingElementsFromStackTrace() {
        var removeLogging = true
        this.stackTrace = this.stackTrace.filter { stackTraceElement ->
            if (!removeLogging) {
                return@filter true
            }
            val className = stackTraceElement.className
            if (className.contains("timber", ignoreCase = true)) {
                return@filter false
            }
            removeLogging = false
            true
        }.toTypedArray()
    }

    override fun e(t: Throwable?) {
        if (t is HttpException) {
            val response = t.response()
            val errorBody = response?.errorBody()?.string() ?: "Unknown"
            super.e(t, "Response Error Body %s", errorBody)
        } else {
            super.e(t)
        }
    }
}
