package com.galrotra.core.network.http

import com.galrotra.core.log.Log
import java.io.IOException
import javax.inject.Inject
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Logs requests that fail with an I/O error or come back with an HTTP error status, then passes
 * the failure or response on unchanged.
 */
class LogNetworkErrorInterceptor @Inject constructor() : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val response = try {
            chain.proceed(request)
        } catch (e: IOException) {
            Log.w("Network error: ${request.method} ${request.url}", e, TAG)
            throw e
        }
        if (!response.isSuccessful) {
            Log.w("HTTP ${response.code} ${response.message}: ${request.method} ${request.url}", tag = TAG)
        }
        return response
    }

    private companion object {
        const val TAG = "LogNetworkErrorInterceptor"
    }
}
