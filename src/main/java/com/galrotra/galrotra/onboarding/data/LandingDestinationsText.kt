/*
 * Maps each landing destination to the string resource used as its fallback button label on the
 * welcome screen, for when the server gives no text of its own. Some destinations share a label,
 * and any destination not matched falls back to the map label.
 */
package com.galrotra.galrotra.onboarding.data

import androidx.annotation.StringRes
import com.galrotra.galrotra.R

/** The label a destination shows when the server gives it no [LandingDestinations.text]. */
@StringRes
fun LandingDestinations.getDefaultTextResource(): Int = when (this) {
    LandingDestinations.FullTour -> R.string.welcome_destination_full_tour
    LandingDestinations.Map -> R.string.welcome_destination_map
    LandingDestinations.Routes -> R.string.welcome_destination_routes
    // Both offline destinations share one label, so their two buttons read alike unless the server
    // sends a text.
    LandingDestinations.SaveOfflineMaps, LandingDestinations.OfflineMaps -> R.string.welcome_destination_offline_maps
    LandingDestinations.Layers -> R.string.welcome_destination_layers
    // RoutesTrails and GuidedTrails share the trails label in the same way.
    LandingDestinations.RoutesTrails, LandingDestinations.GuidedTrails -> R.string.welcome_destination_trails
    LandingDestinations.Weather -> R.string.welcome_destination_weather
    LandingDestinations.ThreeDimension -> R.string.welcome_destination_3d
    LandingDestinations.TrailReport -> R.string.welcome_destination_trail_reports
    LandingDestinations.PropertyBoundaries -> R.string.welcome_destination_property_boundaries
    LandingDestinations.Import -> R.string.welcome_destination_import
    LandingDestinations.TrackActivities -> R.string.welcome_destination_track
    LandingDestinations.Waypoints -> R.string.welcome_destination_waypoints
    LandingDestinations.TrailData -> R.string.welcome_destination_trail_data
    LandingDestinations.FilterAdventure -> R.string.welcome_destination_filter
    // A destination matched by none of these branches reaches the else branch below and gets the
    // map label, the same as Map.
    LandingDestinations.TrailTerrain -> R.string.welcome_destination_terrain
    else -> R.string.welcome_destination_map
}
