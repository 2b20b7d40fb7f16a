/*
 * Lists drawable resource names as static int fields, so code can pass an identifier to Android
 * resource loading calls instead of looking one up by string. The fields are grouped only by name:
 * icons with the ic_ prefix, map legend art with the legend_ prefix, and a few backgrounds and
 * placeholders. Names appear in alphabetical order and their values rise with them, from
 * 2131231162 for the first field to 2131232334 for the last.
 */
package com.galrotra.fish.ui;

public final class R$drawable {
    public static int fish_topo_map = 2131231162;
    public static int ic_abundance_chart_arrow = 2131231189;
    /**
     * The seven amenity icons take consecutive values, from 2131231213 for boat_dock to 2131231219
     * for water_access.
     */
    public static int ic_amenity_boat_dock = 2131231213;
    public static int ic_amenity_boat_launch = 2131231214;
    public static int ic_amenity_fishing = 2131231215;
    public static int ic_amenity_hand_launch = 2131231216;
    public static int ic_amenity_parking = 2131231217;
    public static int ic_amenity_toilet = 2131231218;
    public static int ic_amenity_water_access = 2131231219;
    public static int ic_area = 2131231225;
    /**
     * The plain and filled bookmark icons sit next to each other, 2131231287 and 2131231288.
     */
    public static int ic_bookmark_favorite = 2131231287;
    public static int ic_bookmark_favorite_filled = 2131231288;
    public static int ic_clarity = 2131231352;
    public static int ic_copy_coordinates = 2131231394;
    /**
     * The six data level icons run from 2131231402 to 2131231407; ic_data_level_null is the name
     * of an icon, not a null value.
     */
    public static int ic_data_level_above_average = 2131231402;
    public static int ic_data_level_below_average = 2131231403;
    public static int ic_data_level_high = 2131231404;
    public static int ic_data_level_low = 2131231405;
    public static int ic_data_level_null = 2131231406;
    public static int ic_data_level_outlier = 2131231407;
    public static int ic_dotted_line_circle = 2131231429;
    public static int ic_down_arrow = 2131231430;
    public static int ic_explore_map = 2131231474;
    public static int ic_external_link = 2131231476;
    public static int ic_fish_crappie = 2131231493;
    public static int ic_fish_hatchery = 2131231494;
    public static int ic_fish_hook = 2131231495;
    public static int ic_fishing_areas = 2131231496;
    public static int ic_glasses = 2131231516;
    public static int ic_keeper = 2131231548;
    public static int ic_mn_dnr_logo = 2131231647;
    public static int ic_range_bracket = 2131231854;
    public static int ic_range_indicator = 2131231855;
    public static int ic_state_range = 2131231960;
    public static int ic_triangle_down = 2131232036;
    public static int ic_trophy = 2131232038;
    public static int ic_trophy_laurel = 2131232039;
    public static int ic_view_list = 2131232051;
    public static int lake_info_preview_background = 2131232143;
    public static int lakefinder_no_image_topo = 2131232144;
    public static int legend_fishing_areas_left = 2131232245;
    public static int legend_fishing_areas_right = 2131232246;
    /**
     * The seventeen legend icons run without a gap from 2131232252 for bait_shop to 2131232268 for
     * veg_misc.
     */
    public static int legend_icon_bait_shop = 2131232252;
    public static int legend_icon_boat_dock = 2131232253;
    public static int legend_icon_boat_ramp = 2131232254;
    public static int legend_icon_boat_trailer_parking = 2131232255;
    public static int legend_icon_buoy = 2131232256;
    public static int legend_icon_canoe_trailhead = 2131232257;
    public static int legend_icon_deadfall = 2131232258;
    public static int legend_icon_fishing_access = 2131232259;
    public static int legend_icon_fishing_pier = 2131232260;
    public static int legend_icon_gauging_station = 2131232261;
    public static int legend_icon_hand_launch = 2131232262;
    public static int legend_icon_hazard = 2131232263;
    public static int legend_icon_licensing_agent = 2131232264;
    public static int legend_icon_marina = 2131232265;
    public static int legend_icon_pier_dock = 2131232266;
    public static int legend_icon_shore_fishing = 2131232267;
    public static int legend_icon_veg_misc = 2131232268;
    public static int legend_lake_contours = 2131232269;
    public static int legend_land_government = 2131232270;
    public static int legend_land_park = 2131232271;
    public static int legend_land_tribal = 2131232272;
    /**
     * The eight legend patterns run from 2131232275 for bog to 2131232282 for wild_rice.
     */
    public static int legend_pattern_bog = 2131232275;
    public static int legend_pattern_eel_grass = 2131232276;
    public static int legend_pattern_emergent_veg = 2131232277;
    public static int legend_pattern_hazard_or_obstruction = 2131232278;
    public static int legend_pattern_submergent_timber = 2131232279;
    public static int legend_pattern_submergent_veg = 2131232280;
    public static int legend_pattern_wetland_fill = 2131232281;
    public static int legend_pattern_wild_rice = 2131232282;
    /**
     * The placeholder holds the highest value in this class, 2131232334.
     */
    public static int map_thumbnail_placeholder = 2131232334;
}
