package com.galrotra.galrotra.sharing.util

import com.galrotra.galrotra.sharing.domain.SharePayload
import com.galrotra.markups.data.entity.Markup
import com.usercreatedcontent.domain.data.route.Route

/** [getMarkups] as a property (its JVM name set apart from the function's). */
val SharePayload.markups: List<Markup>
    @JvmName("markupsOf") get() = getMarkups()

/** [getRoutes] as a property. */
val SharePayload.routes: List<Route>
    @JvmName("routesOf") get() = getRoutes()
