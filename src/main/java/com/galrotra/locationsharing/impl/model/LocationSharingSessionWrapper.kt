/*
 * Bundles an optional session with an optional error code, service and message; nothing here
 * requires either side to be set.
 */
package com.galrotra.locationsharing.impl.model

import com.galrotra.locationsharing.impl.model.response.location.LocationSharingSessionDto

internal data class LocationSharingSessionWrapper(
    val locationSharingSessionModel: LocationSharingSessionDto?,
    val errorCode: String?,
    val service: String?,
    val message: String?,
)
