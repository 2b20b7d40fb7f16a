package com.galrotra.markups.data.entity.creators

import com.galrotra.common.migration.MarkupPermissions
import com.galrotra.markups.data.entity.Route
import com.google.gson.JsonObject
import java.util.Date

/** Wraps a stored route as a markup so routes and markups can travel in one list. */
object RouteCreator {

    /** [routeId] becomes the markup uuid; [userId] the owner. */
    fun create(
        userId: String,
        routeId: String,
        name: String = "",
        isVisible: Boolean = true,
        permissions: MarkupPermissions? = null,
    ): Route {
        val now = Date()
        return Route(
            uuid = routeId,
            userUUID = userId,
            name = name,
            notes = "",
            geoJson = JsonObject(),
            topLatitude = 0.0,
            bottomLatitude = 0.0,
            rightLongitude = 0.0,
            leftLongitude = 0.0,
            created = now,
            updated = now,
            isSelected = isVisible,
            hasBeenShared = false,
            isOnServer = true,
            isDeleted = false,
            isAheadOfServer = false,
            permissions = permissions,
        )
    }
}
