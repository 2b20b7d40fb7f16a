package com.galrotra.galrotra.routing.onxnavigation.uicomponents.preview

import com.galrotra.offroute.domain.model.OffrouteStep

/**
 * Because this is sealed, a when over items can cover Header and ManeuverStep with no else.
 */
sealed interface NavigationDirectionItem {
    data class Header(
        val title: String,
        val subtitle: String?,
        val icon: Int?,
        val waypointIndex: Int,
        val isFinalDestination: Boolean,
    ) : NavigationDirectionItem

    data class ManeuverStep(
        val step: OffrouteStep,
    ) : NavigationDirectionItem
}
