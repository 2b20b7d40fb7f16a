/*
 * Bundles everything the activity overview shows from online data into one value, from map
 * geometry and attribution through ratings, photos and comment previews to nearby routes.
 */
package com.galrotra.galrotra.activitydetails.overview.state

import com.galrotra.backcountry.activitydetails.ui.model.ActivityDetailsRoutePreviewData
import com.galrotra.backcountry.common.ui.photo.BCPhoto
import com.galrotra.common.elevation.data.ElevationProfile
import com.galrotra.geometry.ONXGeometry
import com.galrotra.galrotra.activitydetails.ui.custom.tile.state.TrailReportTileState
import com.galrotra.galrotra.featurequery.overview.compose.OverviewLocalExpertDisplay
import com.galrotra.galrotra.featurequery.overview.compose.OverviewRatingsUiDisplay
import com.galrotra.ui.compose.customcomposables.ComposeImage
import com.galrotra.ui.compose.customcomposables.comments.data.UserCommentData
import kotlinx.collections.immutable.ImmutableList

/**
 * As a data class it compares by value, so an unchanged instance equals the previous one. The list
 * fields are ImmutableList, so their contents cannot change through this reference. isFavorited is
 * a nullable Boolean, so null is a third state apart from false.
 */
data class ActivityDetailsOverviewOnlineContent(
    val geometry: ONXGeometry?,
    val isFavorited: Boolean?,
    val attributorIcon: ComposeImage,
    val attributorName: String,
    val summary: String,
    val localExpertData: OverviewLocalExpertDisplay?,
    val latestConditionData: TrailReportTileState,
    val ratingsData: OverviewRatingsUiDisplay,
    val featureTags: ImmutableList<String>,
    val accessIssues: String?,
    val photos: ImmutableList<BCPhoto>,
    val commentsPreview: ImmutableList<UserCommentData>,
    val elevationProfile: ElevationProfile?,
    val nearbyRoutes: ImmutableList<ActivityDetailsRoutePreviewData>,
)
