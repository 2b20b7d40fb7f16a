package com.galrotra.core.network.http

import javax.inject.Qualifier

/**
 * Marks the [okhttp3.OkHttpClient] that sends the app headers but no authorization.
 */
@Qualifier
@Retention(AnnotationRetention.BINARY)
annotation class UnauthenticatedHeaders
