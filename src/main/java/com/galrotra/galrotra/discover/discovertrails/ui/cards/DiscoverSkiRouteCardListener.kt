package com.galrotra.galrotra.discover.discovertrails.ui.cards

import com.galrotra.backcountry.guidebook.GuideBookNavigation

/** A ski route card's tap: the route's guidebook navigation and its name. */
interface DiscoverSkiRouteCardListener {
    fun onSkiRouteSelected(args: GuideBookNavigation, routeName: String)
}
