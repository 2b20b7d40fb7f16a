/*
 * Adds a bearer Authorization header to each request when the token function returns a non-blank
 * string, then passes the request down the OkHttp chain.
 */
package com.galrotra.galrotra.dagger.modules.interceptors

import com.galrotra.core.network.http.Headers
import okhttp3.Interceptor
import okhttp3.Response

class AuthorizationInterceptor(private val getAccessToken: () -> String?) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
            .newBuilder()
            .apply {
                // The token is read on every request; a null or blank value sends the request
                // without the header.
                getAccessToken()?.takeIf { it.isNotBlank() }?.let {
                    header(
                        "Authorization",
                        Headers.bearerAuthorization(it),
                    )
                }
            }.build()
        return chain.proceed(request)
    }
}
