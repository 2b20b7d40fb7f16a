/*
 * Turns a route's createdAt into a display string by parsing its text form and reformatting it; a
 * null route gives null.
 */
package com.galrotra.galrotra.routing

import com.galrotra.galrotra.utils.getCreateDateTime_Option1
import com.galrotra.galrotra.utils.parseWeatherISO8601DateTimeHour
import com.usercreatedcontent.domain.data.route.Route

suspend fun Route?.routeTimeStamp(): String? {
    return this?.let {
        parseWeatherISO8601DateTimeHour(createdAt.toString()).getCreateDateTime_Option1()
    }
}
