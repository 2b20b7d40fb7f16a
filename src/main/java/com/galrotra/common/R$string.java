/*
 * Maps string entry names to integer IDs, one public static int field per name, for names prefixed
 * cd_line_ and icon_ plus a few standalone entries. Values rise strictly as the names go down in
 * alphabetical order, but with uneven gaps, so an ID can't be computed from its neighbour. The
 * fields are not final, so Java does not treat them as compile-time constants: callers read the
 * field at run time and can't use them as switch case labels.
 */
package com.galrotra.common;

public final class R$string {

    /**
     * Sorting by name puts this entry first, so 2132017468 is the smallest value here, while the
     * similar line_must_have_two_points and track_must_have_two_points sit far below it.
     */
    public static int area_must_have_three_points = 2132017468;

    /**
     * The eight cd_line_ fields run consecutively from 2132017837 to 2132017844 in the same order
     * as the ic_line_ drawables in R$drawable, but the styles are named dashed and dotted here
     * versus dash and dot there, so pairing them by name needs those two mapped explicitly.
     */
    public static int cd_line_style_dashed = 2132017837;

    public static int cd_line_style_dotted = 2132017838;

    public static int cd_line_style_solid = 2132017839;

    public static int cd_line_weight_extra_thicc = 2132017840;

    public static int cd_line_weight_extra_thick = 2132017841;

    public static int cd_line_weight_normal = 2132017842;

    public static int cd_line_weight_thick = 2132017843;

    public static int cd_line_weight_thin = 2132017844;

    /**
     * Icon values ascend with irregular gaps, for example icon_access_point 2132019160 then
     * icon_atv 2132019164, so each must be read from its own field.
     */
    public static int icon_access_point = 2132019160;

    public static int icon_atv = 2132019164;

    public static int icon_backpacker = 2132019165;

    public static int icon_barrier = 2132019167;

    public static int icon_beach_combing = 2132019168;

    public static int icon_bike = 2132019171;

    public static int icon_cabin = 2132019182;

    public static int icon_camp = 2132019183;

    public static int icon_camp_area = 2132019184;

    public static int icon_camp_backcountry = 2132019185;

    public static int icon_campground = 2132019187;

    public static int icon_canoe = 2132019188;

    public static int icon_cave = 2132019190;

    public static int icon_caving = 2132019191;

    public static int icon_climbing = 2132019200;

    public static int icon_closed_gate = 2132019201;

    public static int icon_cornice = 2132019205;

    public static int icon_couloir = 2132019206;

    public static int icon_crossing = 2132019211;

    public static int icon_dirt_bike = 2132019215;

    public static int icon_dog_sledding = 2132019219;

    public static int icon_eagle = 2132019224;

    public static int icon_emergency_phone = 2132019227;

    public static int icon_feeding_area = 2132019228;

    public static int icon_fish = 2132019232;

    public static int icon_food_source = 2132019236;

    public static int icon_food_storage = 2132019237;

    public static int icon_foot_bridge = 2132019238;

    public static int icon_foraging = 2132019239;

    public static int icon_four_x_four = 2132019240;

    public static int icon_fuel = 2132019242;

    public static int icon_gate = 2132019243;

    public static int icon_gear = 2132019244;

    public static int icon_geyser = 2132019247;

    public static int icon_hand_launch = 2132019252;

    public static int icon_hang_gliding = 2132019253;

    public static int icon_hazard = 2132019254;

    public static int icon_hike = 2132019255;

    public static int icon_horseback = 2132019259;

    /**
     * icon_hot_spring (2132019262) and icon_hotsprings (2132019263) are distinct fields, the
     * underscore sorting before s; picking the other spelling silently yields the other ID.
     */
    public static int icon_hot_spring = 2132019262;

    public static int icon_hotsprings = 2132019263;

    public static int icon_house = 2132019264;

    public static int icon_kayak = 2132019269;

    public static int icon_kennels = 2132019270;

    public static int icon_lighthouses = 2132019278;

    public static int icon_location = 2132019279;

    public static int icon_log_obstacle = 2132019280;

    public static int icon_lookout = 2132019281;

    public static int icon_marina = 2132019282;

    public static int icon_mountain_biking = 2132019298;

    public static int icon_mountaineer = 2132019301;

    public static int icon_mushroom = 2132019303;

    public static int icon_observation_towers = 2132019309;

    public static int icon_open_gate = 2132019312;

    public static int icon_overland = 2132019315;

    public static int icon_parking = 2132019317;

    public static int icon_photo = 2132019322;

    public static int icon_picnic_area = 2132019324;

    public static int icon_potable_water = 2132019331;

    public static int icon_put_in = 2132019334;

    public static int icon_raft = 2132019338;

    public static int icon_rapids = 2132019341;

    public static int icon_rappel = 2132019342;

    public static int icon_road_barrier = 2132019347;

    public static int icon_ruins = 2132019354;

    public static int icon_rv = 2132019356;

    public static int icon_sasquatch = 2132019360;

    public static int icon_shelter = 2132019367;

    /**
     * Worked order: icon_ski 2132019372, icon_ski_areas 2132019373, icon_ski_touring 2132019374,
     * icon_skin_track 2132019375, since the underscore sorts before n.
     */
    public static int icon_ski = 2132019372;

    public static int icon_ski_areas = 2132019373;

    public static int icon_ski_touring = 2132019374;

    public static int icon_skin_track = 2132019375;

    public static int icon_slide_path = 2132019376;

    /**
     * icon_snow_park (2132019378) and icon_snowpark (2132019382) are distinct, with icon_snow_pit,
     * icon_snowboarder and icon_snowmobile between them in name and value.
     */
    public static int icon_snow_park = 2132019378;

    public static int icon_snow_pit = 2132019379;

    public static int icon_snowboarder = 2132019380;

    public static int icon_snowmobile = 2132019381;

    public static int icon_snowpark = 2132019382;

    public static int icon_steep_trail = 2132019386;

    public static int icon_stock_tank = 2132019387;

    public static int icon_summit = 2132019389;

    public static int icon_surfing_area = 2132019390;

    public static int icon_suv = 2132019391;

    public static int icon_swimming = 2132019392;

    public static int icon_sxs = 2132019393;

    public static int icon_take_out = 2132019394;

    public static int icon_trailhead = 2132019408;

    public static int icon_truck = 2132019414;

    public static int icon_view = 2132019426;

    public static int icon_visitor_center = 2132019427;

    public static int icon_washout = 2132019430;

    public static int icon_water_crossing = 2132019431;

    public static int icon_water_source = 2132019432;

    public static int icon_waterfall = 2132019434;

    public static int icon_webcam = 2132019435;

    public static int icon_wetland = 2132019436;

    public static int icon_wildflower = 2132019438;

    public static int icon_windsurfing = 2132019439;

    public static int icon_xc_skiing = 2132019441;

    /**
     * The value jumps by 478 from the last icon_ field, 2132019441, keeping the ascending order
     * across the gap.
     */
    public static int line_must_have_two_points = 2132019919;

    public static int missing_name = 2132020567;

    public static int track_must_have_two_points = 2132022988;

    /**
     * Last by name, this field also holds the largest value, so the ascending order runs to the
     * end of the class.
     */
    public static int unknown_error = 2132023392;
}
