package com.galrotra.galrotra.map.interceptors

import com.galrotra.galrotra.api.APIDatasource
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Sends the app's REST API requests to the server of the environment that the employee settings
 * choose: while a local API server is set ([APIDatasource.localServer]), a request for the
 * environment's API host goes to that server instead, its path kept under the server's own.
 * Other requests pass unchanged.
 */
class ONXEnvironmentInterceptor(private val apiDatasource: APIDatasource) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val local = apiDatasource.localServer
        if (local == null || request.url.host != apiDatasource.apiHost) return chain.proceed(request)
        val url = request.url.newBuilder()
            .scheme(local.scheme)
            .host(local.host)
            .port(local.port)
            .encodedPath(local.encodedPath.trimEnd('/') + request.url.encodedPath)
            .build()
        return chain.proceed(request.newBuilder().url(url).build())
    }
}
