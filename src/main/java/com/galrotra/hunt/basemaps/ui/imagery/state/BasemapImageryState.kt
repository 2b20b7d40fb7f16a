package com.galrotra.hunt.basemaps.ui.imagery.state

import androidx.annotation.DrawableRes

/**
 * Represents all provided data needed in order to display a single basemap imagery option (a layer management
 * service basemap toggle) in the LMS bottom sheet.
 */
data class BasemapImageryState(
    /** The layer management service-provided imagery ID. */
    val id: String,
    val title: String,
    val subtitle: String,
    @DrawableRes val icon: Int,
    /** Whether the imagery is currently turned on in the layer management service. */
    val isEnabled: Boolean,
    /** Whether the imagery is available to the user. */
    val isAvailable: Boolean,
    val isAvailableOffline: Boolean,
    /** Whether the imagery is offered as an upgrade (the user has no access to it). */
    val isPromo: Boolean,
    val marketingString: String,
)
