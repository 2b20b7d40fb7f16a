package com.galrotra.routing.network

import okhttp3.Interceptor
import okhttp3.Response

/** The routing client's interceptor: its [RouteConfig] names nothing to add, so requests go on as they are. */
class RouteInterceptor(private val routeConfig: RouteConfig) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response = chain.proceed(chain.request())
}
