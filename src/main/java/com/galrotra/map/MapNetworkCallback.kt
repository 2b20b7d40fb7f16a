package com.galrotra.map

import java.io.IOException
import okhttp3.Response

/**
 * Receives the outcome of a map network request: the response (any status) or the I/O failure.
 */
interface MapNetworkCallback {
    fun onSuccess(response: Response)
    fun onFailure(e: IOException)
}
