/*
 * Builds a catalog of waypoint icons. Each entry pairs a name, a list of strings, a label string
 * resource and a drawable resource. Each instance holds three read-only values, all built at
 * construction: a main list of 97 icons, an empty second list and a standalone fallback icon.
 * Callers that want display order go through getAllWaypointIcons, which sorts a copy of the main
 * list, so the declared order of normalWaypoints never changes. Labels come from the common
 * module's R class imported above, while each drawable is named through the fully qualified
 * com.galrotra.waypoints.R, so every entry draws on two resource modules.
 */
package com.galrotra.galrotra.waypoints

import com.galrotra.common.R

/**
 * Takes no constructor parameters and holds no mutable state, because every property is a val
 * assigned once during construction. Nothing here is shared between instances, so each new
 * AppWaypointIcons rebuilds all of its WaypointIcon objects and lists. Two instances therefore
 * hold matching content in separate list objects.
 */
class AppWaypointIcons {

    /**
     * Entries are written in near-alphabetical order, but not exactly: "Camp Area", "Campground"
     * and "Camp Backcountry" come before "Camp", and "Ski Areas" and "Skin Track" come before
     * "Ski". Code that needs a dependable order should use getAllWaypointIcons. Only the "4x4"
     * entry has two strings in its list, adding "Jeep"; every other entry repeats its own name as
     * the single item. "Hot Spring" and "Hotsprings" use different label resources but share the
     * waypoint_hotsprings drawable. "Location" uses waypoint_default, the same drawable as
     * defaultWaypointIcon. listOf returns a read-only List.
     */
    val normalWaypoints = listOf(
        WaypointIcon("4x4", listOf("4x4", "Jeep"), R.string.icon_four_x_four, com.galrotra.waypoints.R.drawable.waypoint_4x4),
        WaypointIcon("Access Point", listOf("Access Point"), R.string.icon_access_point, com.galrotra.waypoints.R.drawable.waypoint_access_point),
        WaypointIcon("ATV", listOf("ATV"), R.string.icon_atv, com.galrotra.waypoints.R.drawable.waypoint_atv),
        WaypointIcon("Backpacker", listOf("Backpacker"), R.string.icon_backpacker, com.galrotra.waypoints.R.drawable.waypoint_backpacker),
        WaypointIcon("Barrier", listOf("Barrier"), R.string.icon_barrier, com.galrotra.waypoints.R.drawable.waypoint_barrier),
        WaypointIcon("Beach Combing", listOf("Beach Combing"), R.string.icon_beach_combing, com.galrotra.waypoints.R.drawable.waypoint_beach_combing),
        WaypointIcon("Bike", listOf("Bike"), R.string.icon_bike, com.galrotra.waypoints.R.drawable.waypoint_bike),
        WaypointIcon("Camp Area", listOf("Camp Area"), R.string.icon_camp_area, com.galrotra.waypoints.R.drawable.waypoint_camp_area),
        WaypointIcon("Campground", listOf("Campground"), R.string.icon_campground, com.galrotra.waypoints.R.drawable.waypoint_campground),
        WaypointIcon("Camp Backcountry", listOf("Camp Backcountry"), R.string.icon_camp_backcountry, com.galrotra.waypoints.R.drawable.waypoint_campsite_backcountry),
        WaypointIcon("Camp", listOf("Camp"), R.string.icon_camp, com.galrotra.waypoints.R.drawable.waypoint_camp),
        WaypointIcon("Canoe", listOf("Canoe"), R.string.icon_canoe, com.galrotra.waypoints.R.drawable.waypoint_canoe),
        WaypointIcon("Cave", listOf("Cave"), R.string.icon_cave, com.galrotra.waypoints.R.drawable.waypoint_cave),
        WaypointIcon("Caving", listOf("Caving"), R.string.icon_caving, com.galrotra.waypoints.R.drawable.waypoint_caving),
        WaypointIcon("Climbing", listOf("Climbing"), R.string.icon_climbing, com.galrotra.waypoints.R.drawable.waypoint_climbing),
        WaypointIcon("Closed Gate", listOf("Closed Gate"), R.string.icon_closed_gate, com.galrotra.waypoints.R.drawable.waypoint_closed_gate),
        WaypointIcon("Cornice", listOf("Cornice"), R.string.icon_cornice, com.galrotra.waypoints.R.drawable.waypoint_cornice),
        WaypointIcon("Couloir", listOf("Couloir"), R.string.icon_couloir, com.galrotra.waypoints.R.drawable.waypoint_couloir),
        WaypointIcon("Crossing", listOf("Crossing"), R.string.icon_crossing, com.galrotra.waypoints.R.drawable.waypoint_crossing),
        WaypointIcon("Dirt Bike", listOf("Dirt Bike"), R.string.icon_dirt_bike, com.galrotra.waypoints.R.drawable.waypoint_dirt_bike),
        WaypointIcon("Dog Sledding", listOf("Dog Sledding"), R.string.icon_dog_sledding, com.galrotra.waypoints.R.drawable.waypoint_dog_sledding),
        WaypointIcon("Eagle", listOf( "Eagle"), R.string.icon_eagle, com.galrotra.waypoints.R.drawable.waypoint_eagle),
        WaypointIcon("Emergency Phone", listOf("Emergency Phone"), R.string.icon_emergency_phone, com.galrotra.waypoints.R.drawable.waypoint_emergency_phone),
        WaypointIcon("Feeding Area", listOf( "Feeding Area"), R.string.icon_feeding_area, com.galrotra.waypoints.R.drawable.waypoint_feeding_area),
        WaypointIcon("Fish", listOf( "Fish"), R.string.icon_fish, com.galrotra.waypoints.R.drawable.waypoint_fish),
        WaypointIcon("Food Source", listOf( "Food Source"), R.string.icon_food_source, com.galrotra.waypoints.R.drawable.waypoint_food_source),
        WaypointIcon("Food Storage", listOf("Food Storage"), R.string.icon_food_storage, com.galrotra.waypoints.R.drawable.waypoint_food_storage),
        WaypointIcon("Foot Bridge", listOf("Foot Bridge"), R.string.icon_foot_bridge, com.galrotra.waypoints.R.drawable.waypoint_footbridge),
        WaypointIcon("Foraging", listOf( "Foraging"), R.string.icon_foraging, com.galrotra.waypoints.R.drawable.waypoint_foraging),
        WaypointIcon("Fuel", listOf( "Fuel"), R.string.icon_fuel, com.galrotra.waypoints.R.drawable.waypoint_fuel),
        WaypointIcon("Gate", listOf( "Gate"), R.string.icon_gate, com.galrotra.waypoints.R.drawable.waypoint_gate),
        WaypointIcon("Gear", listOf( "Gear"), R.string.icon_gear, com.galrotra.waypoints.R.drawable.waypoint_gear),
        WaypointIcon("Geyser", listOf( "Geyser"), R.string.icon_geyser, com.galrotra.waypoints.R.drawable.waypoint_geyser),
        WaypointIcon("Hand Launch", listOf("Hand Launch"), R.string.icon_hand_launch, com.galrotra.waypoints.R.drawable.waypoint_hand_launch),
        WaypointIcon("Hang Gliding", listOf("Hang Gliding"), R.string.icon_hang_gliding, com.galrotra.waypoints.R.drawable.waypoint_hang_gliding),
        WaypointIcon("Hazard", listOf("Hazard"), R.string.icon_hazard, com.galrotra.waypoints.R.drawable.waypoint_hazard),
        WaypointIcon("Hike", listOf("Hike"), R.string.icon_hike, com.galrotra.waypoints.R.drawable.waypoint_hike),
        WaypointIcon("Horseback", listOf("Horseback"), R.string.icon_horseback, com.galrotra.waypoints.R.drawable.waypoint_horseback),
        WaypointIcon("Hot Spring", listOf("Hot Spring"), R.string.icon_hot_spring, com.galrotra.waypoints.R.drawable.waypoint_hotsprings),
        WaypointIcon("Hotsprings", listOf("Hotsprings"), R.string.icon_hotsprings, com.galrotra.waypoints.R.drawable.waypoint_hotsprings),
        WaypointIcon("House", listOf("House"), R.string.icon_house, com.galrotra.waypoints.R.drawable.waypoint_house),
        WaypointIcon("Kayak", listOf("Kayak"), R.string.icon_kayak, com.galrotra.waypoints.R.drawable.waypoint_kayak),
        WaypointIcon("Kennels", listOf("Kennels"), R.string.icon_kennels, com.galrotra.waypoints.R.drawable.waypoint_kennels),
        WaypointIcon("Lighthouses", listOf("Lighthouses"), R.string.icon_lighthouses, com.galrotra.waypoints.R.drawable.waypoint_lighthouses),
        WaypointIcon("Location", listOf("Location"), R.string.icon_location, com.galrotra.waypoints.R.drawable.waypoint_default),
        WaypointIcon("Log Obstacle", listOf("Log Obstacle"), R.string.icon_log_obstacle, com.galrotra.waypoints.R.drawable.waypoint_log_obstacle),
        WaypointIcon("Lookout", listOf("Lookout"), R.string.icon_lookout, com.galrotra.waypoints.R.drawable.waypoint_lookout),
        WaypointIcon("Marina", listOf("Marina"), R.string.icon_marina, com.galrotra.waypoints.R.drawable.waypoint_marina),
        WaypointIcon("Mountain Biking", listOf("Mountain Biking"), R.string.icon_mountain_biking, com.galrotra.waypoints.R.drawable.waypoint_mountain_biking),
        WaypointIcon("Mountaineer", listOf("Mountaineer"), R.string.icon_mountaineer, com.galrotra.waypoints.R.drawable.waypoint_mountaineer),
        WaypointIcon("Mushroom", listOf( "Mushroom"), R.string.icon_mushroom, com.galrotra.waypoints.R.drawable.waypoint_mushroom),
        WaypointIcon("Observation Towers", listOf("Observation Towers"), R.string.icon_observation_towers, com.galrotra.waypoints.R.drawable.waypoint_observation_towers),
        WaypointIcon("Open Gate", listOf("Open Gate"), R.string.icon_open_gate, com.galrotra.waypoints.R.drawable.waypoint_open_gate),
        WaypointIcon("Overland", listOf("Overland"), R.string.icon_overland, com.galrotra.waypoints.R.drawable.waypoint_overland),
        WaypointIcon("Parking", listOf("Parking"), R.string.icon_parking, com.galrotra.waypoints.R.drawable.waypoint_parking),
        WaypointIcon("Photo", listOf("Photo"), R.string.icon_photo, com.galrotra.waypoints.R.drawable.waypoint_photo),
        WaypointIcon("Picnic Area", listOf("Picnic Area"), R.string.icon_picnic_area, com.galrotra.waypoints.R.drawable.waypoint_picnic_area),
        WaypointIcon("Potable Water", listOf("Potable Water"), R.string.icon_potable_water, com.galrotra.waypoints.R.drawable.waypoint_potable_water),
        WaypointIcon("Put In", listOf("Put In"), R.string.icon_put_in, com.galrotra.waypoints.R.drawable.waypoint_put_in),
        WaypointIcon("Raft", listOf("Raft"), R.string.icon_raft, com.galrotra.waypoints.R.drawable.waypoint_raft),
        WaypointIcon("Rapids", listOf("Rapids"), R.string.icon_rapids, com.galrotra.waypoints.R.drawable.waypoint_rapids),
        WaypointIcon("Rappel", listOf( "Rappel"), R.string.icon_rappel, com.galrotra.waypoints.R.drawable.waypoint_rappel),
        WaypointIcon("Road Barrier", listOf("Road Barrier"), R.string.icon_road_barrier, com.galrotra.waypoints.R.drawable.waypoint_road_barrier),
        WaypointIcon("Ruins", listOf( "Ruins"), R.string.icon_ruins, com.galrotra.waypoints.R.drawable.waypoint_ruins),
        WaypointIcon("RV", listOf( "RV"), R.string.icon_rv, com.galrotra.waypoints.R.drawable.waypoint_rv),
        WaypointIcon("Sasquatch", listOf( "Sasquatch"), R.string.icon_sasquatch, com.galrotra.waypoints.R.drawable.waypoint_sasquatch),
        WaypointIcon("Shelter", listOf( "Shelter"), R.string.icon_shelter, com.galrotra.waypoints.R.drawable.waypoint_shelter),
        WaypointIcon("Ski Areas", listOf( "Ski Areas"), R.string.icon_ski_areas, com.galrotra.waypoints.R.drawable.waypoint_ski_areas),
        WaypointIcon("Skin Track", listOf("Skin Track"), R.string.icon_skin_track, com.galrotra.waypoints.R.drawable.waypoint_skin_track),
        WaypointIcon("Ski", listOf( "Ski"), R.string.icon_ski, com.galrotra.waypoints.R.drawable.waypoint_ski),
        WaypointIcon("Ski Touring", listOf("Ski Touring"), R.string.icon_ski_touring, com.galrotra.waypoints.R.drawable.waypoint_ski_touring),
        WaypointIcon("Slide Path", listOf("Slide Path"), R.string.icon_slide_path, com.galrotra.waypoints.R.drawable.waypoint_slide_path),
        WaypointIcon("Snowboarder", listOf("Snowboarder"), R.string.icon_snowboarder, com.galrotra.waypoints.R.drawable.waypoint_snowboarder),
        WaypointIcon("Snowmobile", listOf("Snowmobile"), R.string.icon_snowmobile, com.galrotra.waypoints.R.drawable.waypoint_snowmobile),
        WaypointIcon("Snowpark", listOf("Snowpark"), R.string.icon_snowpark, com.galrotra.waypoints.R.drawable.waypoint_snowpark),
        WaypointIcon("Snow Pit", listOf("Snow Pit"), R.string.icon_snow_pit, com.galrotra.waypoints.R.drawable.waypoint_snow_pit),
        WaypointIcon("Steep Trail", listOf("Steep Trail"), R.string.icon_steep_trail, com.galrotra.waypoints.R.drawable.waypoint_steep_trail),
        WaypointIcon("Stock Tank", listOf("Stock Tank"), R.string.icon_stock_tank, com.galrotra.waypoints.R.drawable.waypoint_stock_tank),
        WaypointIcon("Summit", listOf( "Summit"), R.string.icon_summit, com.galrotra.waypoints.R.drawable.waypoint_summit),
        WaypointIcon("Surfing Area", listOf("Surfing Area"), R.string.icon_surfing_area, com.galrotra.waypoints.R.drawable.waypoint_surfing_area),
        WaypointIcon("SUV", listOf( "SUV"), R.string.icon_suv, com.galrotra.waypoints.R.drawable.waypoint_suv),
        WaypointIcon("Swimming", listOf( "Swimming"), R.string.icon_swimming, com.galrotra.waypoints.R.drawable.waypoint_swimming),
        WaypointIcon("Take Out", listOf("Take Out"), R.string.icon_take_out, com.galrotra.waypoints.R.drawable.waypoint_take_out),
        WaypointIcon("Trailhead", listOf("Trailhead"), R.string.icon_trailhead, com.galrotra.waypoints.R.drawable.waypoint_trailhead),
        WaypointIcon("Truck", listOf( "Truck"), R.string.icon_truck, com.galrotra.waypoints.R.drawable.waypoint_truck),
        WaypointIcon("View", listOf("View"), R.string.icon_view, com.galrotra.waypoints.R.drawable.waypoint_view),
        WaypointIcon("Visitor Center", listOf("Visitor Center"), R.string.icon_visitor_center, com.galrotra.waypoints.R.drawable.waypoint_visitor_center),
        WaypointIcon("Washout", listOf( "Washout"), R.string.icon_washout, com.galrotra.waypoints.R.drawable.waypoint_washout),
        WaypointIcon("Water Crossing", listOf("Water Crossing"), R.string.icon_water_crossing, com.galrotra.waypoints.R.drawable.waypoint_water_crossing),
        WaypointIcon("Waterfall", listOf("Waterfall"), R.string.icon_waterfall, com.galrotra.waypoints.R.drawable.waypoint_waterfall),
        WaypointIcon("Water Source", listOf("Water Source"), R.string.icon_water_source, com.galrotra.waypoints.R.drawable.waypoint_water_source),
        WaypointIcon("Webcam", listOf("Webcam"), R.string.icon_webcam, com.galrotra.waypoints.R.drawable.waypoint_webcam),
        WaypointIcon("Wetland", listOf("Wetland"), R.string.icon_wetland, com.galrotra.waypoints.R.drawable.waypoint_wetland),
        WaypointIcon("Wildflower", listOf("Wildflower"), R.string.icon_wildflower, com.galrotra.waypoints.R.drawable.waypoint_wildflower),
        WaypointIcon("Windsurfing", listOf("Windsurfing"), R.string.icon_windsurfing, com.galrotra.waypoints.R.drawable.waypoint_windsurfing),
        WaypointIcon("XC Skiing", listOf("XC Skiing"), R.string.icon_xc_skiing, com.galrotra.waypoints.R.drawable.waypoint_xc_skiing),
    )

    /**
     * Declared empty with an explicit element type, since emptyList has no elements from which to
     * infer one. getAllWaypointIcons reads only normalWaypoints, so icons placed here would not
     * show up in its result. A caller would have to read this property on its own to see them.
     */
    val companyWaypoints = emptyList<WaypointIcon>()

    /**
     * Built from the same four arguments as the "Location" entry in normalWaypoints, including the
     * waypoint_default drawable, but as a separate object. Callers can therefore reach the
     * fallback directly, without searching the list by name. Whether it counts as equal to that
     * list entry depends on how WaypointIcon defines equality, which this class does not decide. A
     * reference check with === between the two is false, because they are two constructions. The
     * trailing comma after the last argument is allowed by Kotlin and changes nothing.
     */
    val defaultWaypointIcon = WaypointIcon(
        "Location", listOf("Location"), R.string.icon_location, com.galrotra.waypoints.R.drawable.waypoint_default,
    )

    /**
     * Returns only the built-in icons from normalWaypoints, in sorted order. The caller receives a
     * read-only List that is independent of the property. Because the sort runs on every call, a
     * caller that reads the result many times can keep the returned list rather than calling
     * again. The source list never changes after construction, so the result is the same on each
     * call.
     */
    fun getAllWaypointIcons(): List<WaypointIcon> {
        // sortedBy builds a new list on each call, so normalWaypoints keeps its declared order.
        // Each call pays for a full sort of all 97 entries, a few hundred key comparisons. The
        // sort is stable, so entries with equal primaryName keep their declared relative order.
        // For String keys, the natural order compares character codes, is case-sensitive and puts
        // a prefix first. Under that order, "4x4" precedes any letter-led key because '4' is below
        // 'A', and "Camp" precedes "Camp Area". "RV" precedes "Raft" because 'V' is 86 and 'a' is
        // 97.
        return normalWaypoints.sortedBy { it.primaryName }
    }
}
