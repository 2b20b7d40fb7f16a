/*
 * Carries the offline fields of a campground overview: id, name, nullable coordinates, description
 * and reservation URL, plus an amenity list. The shared fields are exposed through
 * CampingOfflineContent.
 */
package com.galrotra.backcountry.camping.ui.campground

import com.galrotra.backcountry.camping.ui.common.CampingOfflineContent
import com.galrotra.geometry.ONXPoint
import kotlinx.collections.immutable.ImmutableList

internal data class CampgroundOverviewOfflineContent(
    override val id: String,
    override val name: String,
    override val coordinates: ONXPoint?,
    val description: String?,
    val amenities: ImmutableList<String>,
    override val reservationURL: String?,
) : CampingOfflineContent
