package com.galrotra.core.network.retrofit

import java.net.HttpURLConnection
import retrofit2.Response

/** The server answered 409 Conflict: what was to be created already exists there. */
val Response<*>.isAlreadyExistsErrorResponse: Boolean
    get() = code() == HttpURLConnection.HTTP_CONFLICT

/**
 * Describes a failed response for a log or exception message, starting with a separator so it can
 * follow other text, e.g. ": HTTP 500 Server Error (POST https://...)".
 */
fun Response<*>.toLogMessage(): String {
    val request = raw().request
    return ": HTTP ${code()} ${message()} (${request.method} ${request.url})"
}
