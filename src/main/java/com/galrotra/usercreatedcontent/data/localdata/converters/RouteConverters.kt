/*
 * Converts routes between the domain Route and its two stored rows, a shared ContentItemEntity and
 * a route-specific RouteEntity, and rebuilds a Route from the joined ContentItemWithRoute. Each
 * mapping fixes the content type to ROUTE.
 */
package com.galrotra.usercreatedcontent.data.localdata.converters

import com.galrotra.usercreatedcontent.data.localdata.db.contentitem.ContentItemEntity
import com.galrotra.usercreatedcontent.data.localdata.db.route.ContentItemWithRoute
import com.galrotra.usercreatedcontent.data.localdata.db.route.RouteEntity
import com.usercreatedcontent.domain.data.contentitem.ContentItemType
import com.usercreatedcontent.domain.data.route.Route

/**
 * Arguments are positional, so their order must match Route's constructor exactly. A null legs
 * list from the join becomes an empty list.
 */
fun ContentItemWithRoute.toRoute(): Route {
    return Route(
        name, updated, created, ContentItemType.ROUTE, isAheadOfServer, isOnServer, deleted, ulid,
        userUuid, sharedUserId, notes, geometry, topLatitude, bottomLatitude, rightLongitude,
        leftLongitude, isVisible, routeColor, style, weight, duration, elevationProfile,
        permissions, distance, legs ?: emptyList()
    )
}

fun Route.toContentItemEntity() = ContentItemEntity(
    contentItemId, name, updatedAt, createdAt,
    ContentItemType.ROUTE, isAheadOfServer, isOnServer, deleted, userId
)

/**
 * Reuses contentItemId and userId from the content item row, so both rows share one key.
 */
fun Route.toRouteEntity() = RouteEntity(
    contentItemId, userId, sharedUserId, notes, geometry, topLatitude, bottomLatitude,
    rightLongitude, leftLongitude, isVisible, routeColor, style, weight, distance,
    elevationProfile, permissions, duration, legs
)
