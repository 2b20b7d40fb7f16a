package com.galrotra.map.onyx

import timber.log.Timber

class OnyxStub(logMessage: Boolean = true, throwException: Boolean = false) {
    init {
        // Throwing happens before the trace is read, so a throwing stub is never recorded in
        // seenMethods.
        if (throwException) {
            throw NotImplementedError("Onyx Viewer has not implemented this function")
        }
        val trace = Thread.currentThread().stackTrace
        // The first frames of the trace belong to the stack trace lookup and to
        // com.galrotra.map.onyx.OnyxStub.<init>, so we take the calling function,
        // which is 4 levels up.
        val method = if (4 < trace.size) trace[4] else trace.first()
        // A method named in forceBreaks is logged even when logMessage is false.
        if (logMessage || forceBreaks.contains(method.methodName)) {
            log(method)
        }
    }

    companion object {
        // these can be used to track down which methods are being called in OnxMap that
        // are not implemented in the Onyx version.
        @JvmField
        val seenMethods = HashSet<StackTraceElement>()
        @JvmField
        val lock = Any()
        @JvmField
        val forceBreaks = hashSetOf(
            "updateNavigationRoute"
        )

        fun log(method: StackTraceElement) {
            // Already-recorded frames return here after a lookup under the lock.
            if (synchronized(lock) { seenMethods.contains(method) }) return
            synchronized(lock) {
                // look again after synchronized to make sure another thread didn't do it
                if (seenMethods.contains(method)) return
                // Each distinct stack frame is added once, so it is logged once.
                seenMethods.add(method)
                Timber.tag("Onyx API").d("[OnyxStub] function not implemented: $method")
            }
        }
    }
}
