package com.galrotra.galrotra.dagger.modules.interceptors

import javax.inject.Inject
import okhttp3.CacheControl
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Gives a request that sets no Cache-Control of its own the "no-cache" header: the client checks with the server before
 * using what its cache holds (the signed-in user's data is never served stale), while the responses stay in the cache
 * for the cache-only clients.
 */
class CacheHeaderInterceptor @Inject constructor() : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        if (request.header("Cache-Control") != null) return chain.proceed(request)
        return chain.proceed(request.newBuilder().cacheControl(CacheControl.FORCE_NETWORK).build())
    }
}
