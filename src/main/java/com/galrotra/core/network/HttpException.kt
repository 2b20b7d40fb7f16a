package com.galrotra.core.network

/**
 * Exception to be thrown when an http status code is known to the client.
 */
class HttpException(val code: Int, message: String) : ApiException("$code $message")
