/*
 * Defines a fixed set of singleton onboarding destinations, each carrying a string id and a
 * paid-feature flag. Because the class is open, other instances can also be built. Equality and
 * hashing use only the id, so a newly built instance with id "weather" matches Weather even when
 * its text or flag differs.
 */
package com.galrotra.galrotra.onboarding.data

/**
 * A feature that onboarding can point to, identified by [id].
 */
open class LandingDestinations(
    val id: String,
    var text: String? = null,
    val isPaidFeature: Boolean = false
) {
    object FullTour : LandingDestinations(id = "full_tour")

    object Map : LandingDestinations(id = "explore_map")
    /**
     * Routes, TrailReport, OfflineMaps and TrailData are the only singletons flagged as paid; the
     * rest keep the default of false.
     */
    object Routes : LandingDestinations(id = "create_share_routes", isPaidFeature = true)
    object SaveOfflineMaps : LandingDestinations(id = "save_offline_map")
    object Layers : LandingDestinations(id = "map_layers")
    object RoutesTrails : LandingDestinations(id = "discover_routes")
    object Weather : LandingDestinations(id = "weather")
    object ThreeDimension : LandingDestinations(id = "third_dimension")
    object TrailReport : LandingDestinations(id = "trail_reports", isPaidFeature = true)
    object PropertyBoundaries : LandingDestinations(id = "property_boundaries")
    object GuidedTrails : LandingDestinations(id = "guided_trails")
    object Import : LandingDestinations(id = "import_tracks_waypoints")
    object TrackActivities : LandingDestinations(id = "track_activity")
    object OfflineMaps : LandingDestinations(id = "offline_maps", isPaidFeature = true)
    object Waypoints : LandingDestinations(id = "create_waypoints")

    object TrailData : LandingDestinations(id = "trail_data", isPaidFeature = true)
    object FilterAdventure : LandingDestinations(id = "filter_adventures")

    object TrailTerrain : LandingDestinations(id = "research_trail_terrain")

    // Destinations are equal when their ids match
    override fun equals(other: Any?): Boolean {
        return other is LandingDestinations && id == other.id
    }

    override fun hashCode(): Int {
        // Hashing only the id keeps hashCode consistent with equals. Text is mutable but ignored
        // by both, so changing it leaves a stored key findable.
        return id.hashCode()
    }
}
