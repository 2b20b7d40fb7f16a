package com.galrotra.galrotra.dagger.modules.interceptors

import javax.inject.Inject
import okhttp3.CacheControl
import okhttp3.Interceptor
import okhttp3.Response

/** Answers every request from the client's cache only (a 504 when the cache holds no response for it). */
class CacheOnlyInterceptor @Inject constructor() : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response =
        chain.proceed(chain.request().newBuilder().cacheControl(CacheControl.FORCE_CACHE).build())
}
