/*
 * Bundles a campsite's id, name, optional coordinates, optional description, amenity names and
 * optional reservation URL as a CampingOfflineContent implementation.
 */
package com.galrotra.backcountry.camping.ui.campsite

import com.galrotra.backcountry.camping.ui.common.CampingOfflineContent
import com.galrotra.geometry.ONXPoint
import kotlinx.collections.immutable.ImmutableList

/**
 * As a data class, equality and copy cover every constructor field, including the amenities list.
 */
internal data class CampsiteOverviewOfflineContent(
    override val id: String,
    override val name: String,
    override val coordinates: ONXPoint?,
    val description: String?,
    val amenities: ImmutableList<String>,
    override val reservationURL: String?,
) : CampingOfflineContent
