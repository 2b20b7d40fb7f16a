package com.galrotra.routing.di

import javax.inject.Qualifier

/** The routing service's HTTP client (ClientModule.provideRouteOkHttpClient). */
@Qualifier
@Retention(AnnotationRetention.BINARY)
annotation class RouteOkHttpClient
