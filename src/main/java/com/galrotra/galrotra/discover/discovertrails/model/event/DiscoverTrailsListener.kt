/*
 * Callbacks the Discover list raises from its rows and buttons; each carries only what the tapped
 * item supplies. In DiscoverTrails, the places helper picks onSkiRouteSelected or onAdventureClick
 * by card type. The header, upgrade button, region rows and paging, climbing and trail rows,
 * see-all buttons and the empty-result button call the others.
 */
package com.galrotra.galrotra.discover.discovertrails.model.event

import com.galrotra.backcountry.guidebook.GuideBookNavigation
import com.galrotra.backcountry.mountainproject.ui.state.MountainProjectParams
import com.galrotra.galrotra.discover.discovertrails.DiscoverPromotedRouteGroup
import com.galrotra.galrotra.discover.discovertrails.model.DiscoverNearbyTrailItem
import com.galrotra.galrotra.discover.discovertrails.model.NearbyTrailQueryDependencies
import com.galrotra.galrotra.featurequery.richcontent.richcontent.FeatureQueryDiscoverOrigin

/** What the Discover list reports to its host: taps on its items, upsells, paging and the recently viewed section's state. */
interface DiscoverTrailsListener {
    fun onAdventureClick(queryDependencies: NearbyTrailQueryDependencies, origin: FeatureQueryDiscoverOrigin)
    /**
     * The list's upgrade button passes the tag "discover".
     */
    fun onUpsellClick(upsellType: String)
    fun onAreaTrailClicked(nearbyTrail: DiscoverNearbyTrailItem)
    fun onViewMapModeSelectionClicked()
    fun onRegionClick(regionId: String)
    fun onLoadNextRegionPage()
    fun onSkiRouteSelected(args: GuideBookNavigation, routeName: String)
    fun onClimbAreaSelected(mpParams: MountainProjectParams)
    /**
     * Raised by a group title's see-all button; the list shows just that group's routes while the
     * state's seeAllGroup is set.
     */
    fun onSeeAllGroup(group: DiscoverPromotedRouteGroup)
    fun helpIconClick()
    fun saveCollapsedState(expanded: Boolean)
}
