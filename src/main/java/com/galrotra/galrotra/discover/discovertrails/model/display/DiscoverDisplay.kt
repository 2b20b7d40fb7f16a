package com.galrotra.galrotra.discover.discovertrails.model.display

import com.galrotra.backcountry.guidebook.Origin
import com.galrotra.core.measurement.UnitSystem
import com.galrotra.data.richcontent.RichContentPlaceDomain
import com.galrotra.galrotra.discover.discovertrails.model.NearbyTrailQueryDependencies
import com.galrotra.galrotra.featurequery.richcontent.richcontent.FeatureQueryDiscoverOrigin
import com.galrotra.supergraph.type.SnowRoutePurpose

/** One card of the Discover list, as toComposeDisplay makes it from a rich content place. */
sealed interface DiscoverDisplay {
    val name: String
}

/** An offroad route's card. */
data class DiscoverOffroadAdventureDisplay(
    override val name: String,
    val dependencies: NearbyTrailQueryDependencies,
    val imageUrlOrResource: Any,
    val distance: String,
    val motorHours: Int?,
    val technicalRating: Int?,
    val origin: FeatureQueryDiscoverOrigin,
    val trailColor: String?,
) : DiscoverDisplay

/** A backcountry ski route's card (the route's own measures, shown in [userUnitSystem]). */
data class DiscoverBackcountrySkiRouteDisplay(
    val richContentRouteId: String,
    val richContentPlaceId: String,
    override val name: String,
    val snowRoutePurpose: SnowRoutePurpose,
    val atesClassification: Int?,
    val distanceCM: Double?,
    val elevationGainM: Double?,
    val elevationLossM: Double?,
    val maxSlopeAngleDEG: Double?,
    val userUnitSystem: UnitSystem,
    val origin: Origin,
) : DiscoverDisplay

/** A backcountry route or place's card. */
data class DiscoverBackCountryAdventureDisplay(
    val domain: RichContentPlaceDomain,
    val imageUrlOrResource: Any,
    val motorHours: Double?,
    val difficultyRating: String?,
    val formattedDistance: String?,
    val formattedElevationGain: String?,
    val formattedElevationLoss: String?,
    val snowActivity: Int?,
    val isLocalExpertClassic: Boolean,
    val origin: FeatureQueryDiscoverOrigin,
) : DiscoverDisplay {
    override val name: String get() = domain.name
}
