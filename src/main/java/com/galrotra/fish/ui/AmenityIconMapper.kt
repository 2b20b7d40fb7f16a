/*
 * Resolves drawable ids for an optional amenity type and for water access.
 */
package com.galrotra.fish.ui

import androidx.annotation.DrawableRes
import com.galrotra.fish.domain.KnownAmenity

interface AmenityIconMapper {
    @DrawableRes fun getIconForAmenity(amenityType: KnownAmenity?): Int
    @DrawableRes fun getWaterAccessIcon(): Int
}
