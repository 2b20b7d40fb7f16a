/*
 * Lists the 27 onboarding images bundled with the app in alphabetical order. Each key is the
 * constant's own name in lowercase.
 */
package com.galrotra.galrotra.onboarding.domain

/**
 * Onboarding images bundled with the app; assetKey is the key a bundle asset in the onboarding response names.
 */
enum class ObSupportedAssets(val assetKey: String) {
    BACKPACK("backpack"),
    /**
     * Fifteen entries share the bg_ prefix, from here to BG_WOODS.
     */
    BG_BRONCO_MOTION_ORANGE("bg_bronco_motion_orange"),
    BG_CAMPING_NIGHT("bg_camping_night"),
    BG_COMPASS("bg_compass"),
    BG_DEVICE_DASH("bg_device_dash"),
    BG_FOREST_PINS("bg_forest_pins"),
    BG_HIKING_TRAIL("bg_hiking_trail"),
    BG_MOUNTAIN_MIST("bg_mountain_mist"),
    BG_PUBLIC_LAND("bg_public_land"),
    BG_TOPO_BLACK("bg_topo_black"),
    BG_TOPO_BLUE("bg_topo_blue"),
    BG_TOPO_BROWN("bg_topo_brown"),
    BG_TOPO_DARK_BLUE("bg_topo_dark_blue"),
    BG_TOPO_LIGHT_BROWN("bg_topo_light_brown"),
    BG_TOPO_TEAL("bg_topo_teal"),
    BG_WOODS("bg_woods"),
    /**
     * Four keys end in _mode (climb, dirt, mtb and snow), and the alphabetical order keeps them
     * apart.
     */
    CLIMB_MODE("climb_mode"),
    DIRT_MODE("dirt_mode"),
    /**
     * The six fc_ entries sit together from here to FC_SHARE_MOAB.
     */
    FC_BASEMAPS("fc_basemaps"),
    FC_OFFLINE_MAPS("fc_offline_maps"),
    FC_OVERLANDER_TRAIL("fc_overlander_trail"),
    FC_POOR_SERVICE("fc_poor_service"),
    FC_PRIVATE_LAND("fc_private_land"),
    FC_SHARE_MOAB("fc_share_moab"),
    MTB_MODE("mtb_mode"),
    OB_FISH_WELCOME("ob_fish_welcome"),
    SNOW_MODE("snow_mode"),
}
