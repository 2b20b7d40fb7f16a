package com.galrotra.common

import timber.log.Timber

/** Logs the exception, with its stack trace, at error level. */
fun logError(exception: Throwable) {
    Timber.e(exception)
}

@JvmName("logErrorOf")
fun Throwable.logError() = logError(this)
