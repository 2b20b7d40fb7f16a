/*
 * Holds int resource ids for waypoint images as public static, non-final fields that code reads by
 * name. The ic_ entries name the background, foreground, highlight and pin layers and a wind
 * direction indicator. The waypoint_ entries name one symbol per waypoint kind, from waypoint_4x4
 * through waypoint_xc_skiing. Because the fields are not final, a reader sees the value held when
 * it reads the field, not one fixed into the calling class at build time.
 */
package com.galrotra.waypoints;

public final class R$drawable {
    /**
     * These layer images start with ic_waypoint_, not waypoint_, so a lookup that matches the
     * waypoint_ prefix does not pick them up.
     */
    public static int ic_waypoint_background = 2131232097;
    public static int ic_waypoint_foreground = 2131232100;
    public static int ic_waypoint_highlight = 2131232101;
    public static int ic_waypoint_pin = 2131232102;
    /**
     * ic_wind_direction_indicator shares the ic_ prefix with the layer images above, and a
     * waypoint_ prefix scan does not reach it.
     */
    public static int ic_wind_direction_indicator = 2131232121;
    /**
     * Lookups that turn a kind string into a field name must use these exact spellings, such as
     * waypoint_4x4 and waypoint_x, because fields are found by name.
     */
    public static int waypoint_4x4 = 2131232658;
    /**
     * Names follow ASCII order, where an underscore sorts before lower-case letters; for example,
     * waypoint_snow_pit comes before waypoint_snowboarder. The values also rise down the list, but
     * code should read each value from its own field and not work it out from a neighbour.
     */
    public static int waypoint_access_point = 2131232659;
    public static int waypoint_atv = 2131232660;
    public static int waypoint_backpacker = 2131232661;
    public static int waypoint_barrier = 2131232662;
    public static int waypoint_beach_combing = 2131232663;
    public static int waypoint_bike = 2131232664;
    public static int waypoint_camp = 2131232667;
    public static int waypoint_camp_area = 2131232668;
    public static int waypoint_campground = 2131232669;
    public static int waypoint_campsite_backcountry = 2131232670;
    public static int waypoint_canoe = 2131232671;
    public static int waypoint_cave = 2131232672;
    public static int waypoint_caving = 2131232673;
    public static int waypoint_climbing = 2131232674;
    public static int waypoint_closed_gate = 2131232675;
    public static int waypoint_cornice = 2131232676;
    public static int waypoint_couloir = 2131232677;
    public static int waypoint_crossing = 2131232678;
    /**
     * waypoint_default is not tied to any one kind name. Code that finds no field for a kind can
     * use it as the image for that kind.
     */
    public static int waypoint_default = 2131232679;
    public static int waypoint_dirt_bike = 2131232680;
    public static int waypoint_dog_sledding = 2131232681;
    public static int waypoint_eagle = 2131232682;
    public static int waypoint_emergency_phone = 2131232683;
    public static int waypoint_feeding_area = 2131232684;
    public static int waypoint_fish = 2131232685;
    public static int waypoint_food_source = 2131232686;
    public static int waypoint_food_storage = 2131232687;
    public static int waypoint_footbridge = 2131232688;
    public static int waypoint_foraging = 2131232689;
    public static int waypoint_fuel = 2131232690;
    public static int waypoint_gate = 2131232691;
    public static int waypoint_gear = 2131232692;
    public static int waypoint_geyser = 2131232693;
    public static int waypoint_hand_launch = 2131232694;
    public static int waypoint_hang_gliding = 2131232695;
    public static int waypoint_hazard = 2131232696;
    public static int waypoint_hike = 2131232697;
    public static int waypoint_horseback = 2131232698;
    public static int waypoint_hotsprings = 2131232700;
    public static int waypoint_house = 2131232701;
    public static int waypoint_kayak = 2131232703;
    public static int waypoint_kennels = 2131232704;
    public static int waypoint_lighthouses = 2131232707;
    public static int waypoint_log_obstacle = 2131232709;
    public static int waypoint_lookout = 2131232710;
    public static int waypoint_marina = 2131232711;
    public static int waypoint_mountain_biking = 2131232712;
    public static int waypoint_mountaineer = 2131232713;
    public static int waypoint_mushroom = 2131232714;
    public static int waypoint_observation_towers = 2131232715;
    public static int waypoint_open_gate = 2131232716;
    public static int waypoint_overland = 2131232717;
    public static int waypoint_parking = 2131232718;
    public static int waypoint_photo = 2131232719;
    public static int waypoint_picnic_area = 2131232720;
    public static int waypoint_point_of_interest = 2131232721;
    public static int waypoint_potable_water = 2131232722;
    public static int waypoint_put_in = 2131232723;
    public static int waypoint_raft = 2131232724;
    public static int waypoint_rapids = 2131232725;
    public static int waypoint_rappel = 2131232726;
    public static int waypoint_road_barrier = 2131232728;
    public static int waypoint_ruins = 2131232729;
    public static int waypoint_rv = 2131232730;
    public static int waypoint_sasquatch = 2131232731;
    public static int waypoint_shelter = 2131232732;
    public static int waypoint_ski = 2131232734;
    public static int waypoint_ski_areas = 2131232735;
    public static int waypoint_ski_touring = 2131232736;
    public static int waypoint_skin_track = 2131232737;
    public static int waypoint_slide_path = 2131232738;
    public static int waypoint_snow_pit = 2131232739;
    public static int waypoint_snowboarder = 2131232740;
    public static int waypoint_snowmobile = 2131232741;
    public static int waypoint_snowpark = 2131232742;
    public static int waypoint_steep_trail = 2131232743;
    public static int waypoint_stock_tank = 2131232744;
    public static int waypoint_summit = 2131232745;
    public static int waypoint_surfing_area = 2131232746;
    public static int waypoint_suv = 2131232747;
    public static int waypoint_swimming = 2131232748;
    public static int waypoint_take_out = 2131232749;
    public static int waypoint_trailhead = 2131232751;
    public static int waypoint_truck = 2131232752;
    public static int waypoint_view = 2131232753;
    public static int waypoint_visitor_center = 2131232754;
    public static int waypoint_washout = 2131232755;
    public static int waypoint_water_crossing = 2131232756;
    public static int waypoint_water_source = 2131232757;
    public static int waypoint_waterfall = 2131232758;
    public static int waypoint_webcam = 2131232759;
    public static int waypoint_wetland = 2131232760;
    public static int waypoint_wildflower = 2131232761;
    /**
     * Unlike ic_wind_direction_indicator, these two wind direction entries share the waypoint_
     * prefix with the kind symbols. A prefix scan meant only for kinds would also return them.
     */
    public static int waypoint_wind_direction_bg = 2131232762;
    public static int waypoint_wind_direction_offline = 2131232763;
    public static int waypoint_windsurfing = 2131232764;
    public static int waypoint_x = 2131232765;
    public static int waypoint_xc_skiing = 2131232766;
}
