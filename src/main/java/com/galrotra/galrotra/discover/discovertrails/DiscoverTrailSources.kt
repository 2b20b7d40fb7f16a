package com.galrotra.galrotra.discover.discovertrails

import com.galrotra.geometry.ONXPoint
import com.galrotra.galrotra.account.ViewerRepository
import com.galrotra.galrotra.discover.discovertrails.model.DiscoverNearbyTrailItem
import com.galrotra.galrotra.discover.discovertrails.model.FeatureItem
import com.galrotra.galrotra.featurequery.richcontent.richcontent.RichContentRepository
import com.mapbox.geojson.Feature

/** Trail layers start on; the Discover card loads trail content unless the user has switched every trail layer group off. */
internal fun isAnyTrailLayerVisible(richContentRepository: RichContentRepository): Boolean =
    richContentRepository.layerGroupUniqueCodeMap.let { it.isEmpty() || it.values.any { isOn -> isOn } }

/** The guidebook's routes are layer groups like the trails (see [isAnyTrailLayerVisible]). */
internal fun isGuideBookLayerVisible(richContentRepository: RichContentRepository): Boolean =
    isAnyTrailLayerVisible(richContentRepository)

/** Searching a new area of the map is for paying and trial members. */
internal fun hasSearchThisAreaMembershipAccess(viewerRepository: ViewerRepository): Boolean =
    viewerRepository.isViewerAPayingOrTrialUser()

/** The rendered trail features the card can list (those that read as a nearby trail). */
internal fun filterValidFeaturesByAppFlavor(features: List<Feature>): List<FeatureItem> =
    DiscoverNearbyTrailItem.fromFeatureList(features)

/** The rendered offroad trail features as nearby trails. */
internal fun toOffroadTrailDiscoverNearbyTrailItems(features: List<Feature>): List<FeatureItem> =
    DiscoverNearbyTrailItem.fromFeatureList(features)

/** Nearest to [point] first. */
internal fun List<FeatureItem>.sortByDistanceTo(point: ONXPoint): List<FeatureItem> = sortedBy { it.distanceTo(point) }
