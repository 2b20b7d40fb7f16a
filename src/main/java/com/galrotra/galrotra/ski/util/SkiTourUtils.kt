/*
 * Maps nearby-trail query dependencies to a guide book navigation target, logging an error and
 * returning null when kgId is absent.
 */
package com.galrotra.galrotra.ski.util

import com.galrotra.backcountry.guidebook.GuideBookNavigation
import com.galrotra.backcountry.guidebook.Origin
import com.galrotra.core.log.Log
import com.galrotra.galrotra.discover.discovertrails.model.NearbyTrailQueryDependencies

fun NearbyTrailQueryDependencies.getGuideBookNavigation(origin: Origin, originContentType: String? = null): GuideBookNavigation? {
    if (kgId == null) {
        Log.e("Not enough info to map to ski tour keys")
        return null
    }

    // kgId becomes the routeId, while origin and content type pass through unchanged.
    return GuideBookNavigation(
        origin = origin,
        originContentType = originContentType,
        routeId = kgId,
    )
}
