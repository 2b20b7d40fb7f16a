package com.galrotra.routing.network

import javax.inject.Inject

/** The routing client's configuration, handed to its [RouteInterceptor]; nothing in the app names a setting of it. */
class RouteConfig @Inject constructor()
