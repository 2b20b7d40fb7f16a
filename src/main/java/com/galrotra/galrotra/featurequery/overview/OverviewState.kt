/*
 * Describes what the overview screen shows as one immutable value: loading, upsell and blur flags,
 * title and subtitle, and optional sections for nearby trails, current and historical weather,
 * feature attributes, elevation profile, rich content, contained markups, trail reports and
 * offroad data.
 */
package com.galrotra.galrotra.featurequery.overview

import com.galrotra.common.elevation.data.ElevationProfile
import com.galrotra.core.measurement.UnitSystem
import com.galrotra.galrotra.content.common.ContainedMarkups
import com.galrotra.galrotra.customviews.weather.WeatherConditionParsed
import com.galrotra.galrotra.featurequery.FeatureQueryBasicData
import com.galrotra.galrotra.featurequery.overview.compose.OverviewNearbyTrailsPreviewDisplay
import com.galrotra.galrotra.trailreports.TrailReportsState

/**
 * The defaults describe a first-load state: loading is true, the upsell and blur flags are false,
 * title and subtitle are empty, every optional section is null, and units start as imperial until
 * another value is supplied.
 */
data class OverviewState(
    val loading: Boolean = true,
    val showUpsell: Boolean = false,
    val blurredDetails: Boolean = false,
    val title: String = "",
    val subtitle: String = "",
    val nearbyTrailsPreview: OverviewNearbyTrailsPreviewDisplay? = null,
    val currentWeatherCondition: WeatherConditionParsed? = null,
    val historicalWeatherCondition: WeatherConditionParsed? = null,
    val featureQueryBasicData: FeatureQueryBasicData? = null,
    val unitSystem: UnitSystem = UnitSystem.IMPERIAL,
    val featureQueryAttributes: FeatureQueryAttributes? = null,
    val elevationProfile: ElevationProfile? = null,
    val richContentPlace: RichContentPlace? = null,
    val containedMarkups: ContainedMarkups? = null,
    val trailReportsState: TrailReportsState? = null,
    val offroadTrailState: OffroadTrailState? = null,
)
