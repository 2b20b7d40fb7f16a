package com.galrotra.backcountry.common.ui.analytics

import com.galrotra.backcountry.common.ui.model.SkiTourContentType
import com.galrotra.useractions.data.UserViewedType

/**
 * The when is exhaustive, so a new SkiTourContentType fails to compile until mapped here.
 */
fun SkiTourContentType.toUserViewedType(): UserViewedType = when (this) {
    SkiTourContentType.Region -> UserViewedType.SnowRegion
    SkiTourContentType.Zone -> UserViewedType.SnowZone
    is SkiTourContentType.Route -> UserViewedType.SnowRoute
}
