/*
 * Holds a zone's id, name, location and atesLevel; the last two are nullable.
 */
package com.galrotra.galrotra.ski.ui.zone.state

import com.galrotra.backcountry.ski.ui.model.AtesLevel
import com.galrotra.geometry.ONXPoint

data class SkiTourZoneOfflineContent(
    val id: String,
    val name: String,
    val location: ONXPoint?,
    val atesLevel: AtesLevel?,
)
