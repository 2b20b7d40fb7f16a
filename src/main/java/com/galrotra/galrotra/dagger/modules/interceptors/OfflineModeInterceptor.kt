/*
 * Fails every request with ConnectionException while the status provider reports offline;
 * otherwise it forwards the request unchanged.
 */
package com.galrotra.galrotra.dagger.modules.interceptors

import com.galrotra.core.network.ConnectionException
import com.galrotra.map.NetworkStatusProvider
import okhttp3.Interceptor
import okhttp3.Response

class OfflineModeInterceptor(
    private val networkStatusProvider: NetworkStatusProvider,
) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        // Checked per request, so switching offline mode affects later calls without rebuilding
        // the client.
        if (networkStatusProvider.isOffline()) {
            throw ConnectionException("Offline mode is enabled so no network requests allowed")
        }
        val request = chain.request()
        return chain.proceed(request)
    }
}
