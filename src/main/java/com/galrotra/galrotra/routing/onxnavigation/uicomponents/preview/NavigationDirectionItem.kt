/*
 * Models entries of a directions list as either a destination Header or a ManeuverStep wrapping
 * one OffrouteStep; because the interface is sealed, a when over an item can cover both cases
 * without an else branch.
 */
package com.galrotra.galrotra.routing.onxnavigation.uicomponents.preview

import com.galrotra.offroute.domain.model.OffrouteStep

sealed interface NavigationDirectionItem {
    data class Header(
        val name: String,
        val subtitle: String?,
        val iconResId: Int?,
        val destinationIndex: Int,
        val isFinal: Boolean,
    ) : NavigationDirectionItem

    data class ManeuverStep(
        val step: OffrouteStep,
    ) : NavigationDirectionItem
}
