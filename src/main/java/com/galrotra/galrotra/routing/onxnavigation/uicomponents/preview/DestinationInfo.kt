/*
 * Carries a destination's display name, an optional subtitle and an optional map point.
 */
package com.galrotra.galrotra.routing.onxnavigation.uicomponents.preview

import com.galrotra.geometry.ONXPoint

data class DestinationInfo(
    val name: String,
    val subtitle: String?,
    val location: ONXPoint? = null,
)
