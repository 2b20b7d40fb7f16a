/*
 * Converts domain filter choices (fish species, amenities, lake area) into GraphQL input filter
 * types, wrapping each set field in Optional.present so it is sent instead of omitted.
 */
package com.galrotra.fish.impl.data.mapper

import com.apollographql.apollo.api.Optional
import com.galrotra.core.measurement.geometry.AreaUnit
import com.galrotra.fish.FishSpecies
import com.galrotra.fish.domain.KnownAmenity
import com.galrotra.fish.domain.LakeAreaRange
import com.galrotra.supergraph.type.AmenityFilter
import com.galrotra.supergraph.type.FishTypeFilter
import com.galrotra.supergraph.type.FloatFilter
import com.galrotra.supergraph.type.FloatRangeFilter
import com.galrotra.supergraph.type.StringFilter
import com.galrotra.supergraph.type.WaterAccessSiteFilter

fun Collection<FishSpecies>.toFishTypeFilter(): FishTypeFilter = FishTypeFilter(
    slug = Optional.present(StringFilter(`in` = Optional.present(map { it.slug }))) // map species to their slugs
)

fun Collection<KnownAmenity>.toWaterAccessSiteFilter(): WaterAccessSiteFilter = WaterAccessSiteFilter(
    amenities = Optional.present(
        AmenityFilter(
            slug = Optional.present(StringFilter(`in` = Optional.present(map { it.slug }))) // map amenities to their slugs
        )
    )
)

/**
 * Each call appends one filter matching any of the given amenities, so separate calls give
 * separate entries in the list.
 */
fun MutableList<WaterAccessSiteFilter>.addWaterAccessSiteFilter(vararg amenity: KnownAmenity) {
    add(amenity.toList().toWaterAccessSiteFilter())
}

fun LakeAreaRange.toAreaFilter(): FloatFilter {
    // The range is converted to square meters before its bounds are read, so min and max are
    // always sent in that unit.
    val range = this.convert(AreaUnit.SQUARE_METER)
    return FloatFilter(
        between = Optional.present(FloatRangeFilter(
            min = Optional.present(range.first.toDouble()),
            max = Optional.present(range.last.toDouble())
        ))
    )
}
