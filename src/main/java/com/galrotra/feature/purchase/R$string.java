/*
 * Holds integer identifiers for purchase and upsell text: plan pickers, membership cards, trial
 * timelines, social proof and upsell prompts. Names are in alphabetical order and values ascend
 * with them, with gaps between runs. Fields are static and not final, so a read returns the
 * current value, not a constant fixed when compiling.
 */
package com.galrotra.feature.purchase;

public final class R$string {
    /**
     * The autosubscribe_ run spans 2132017503 to 2132017523 with gaps, such as 2132017504 to
     * 2132017509, so its members cannot be reached by stepping from the first.
     */
    public static int autosubscribe_choose_a_plan = 2132017503;
    public static int autosubscribe_continue_with_x_membership = 2132017504;
    public static int autosubscribe_premium_plus = 2132017509;
    /**
     * autosubscribe_price_2 and autosubscribe_price_3 differ only by suffix and sit one apart; no
     * field maps a number to either, so callers name the one they want.
     */
    public static int autosubscribe_price_2 = 2132017513;
    public static int autosubscribe_price_3 = 2132017514;
    public static int autosubscribe_price_breakdown_monthly = 2132017515;
    public static int autosubscribe_price_breakdown_percentage = 2132017516;
    public static int autosubscribe_try_free_for_x = 2132017523;
    /**
     * A _short field sits one above its longer sibling, as all_trails at 2132017542 and
     * all_trails_short at 2132017543, so short and long forms are separate entries chosen by name.
     */
    public static int backcountry_card_benefit_all_premium = 2132017541;
    public static int backcountry_card_benefit_all_trails = 2132017542;
    public static int backcountry_card_benefit_all_trails_short = 2132017543;
    public static int backcountry_card_benefit_private_land = 2132017548;
    public static int backcountry_card_benefit_private_land_plus_all = 2132017549;
    public static int backcountry_elite_card_header = 2132017551;
    public static int backcountry_elite_purchased_title = 2132017552;
    public static int backcountry_premium_card_header = 2132017553;
    public static int backcountry_premium_purchased_button = 2132017554;
    public static int backcountry_premium_purchased_message = 2132017555;
    public static int backcountry_premium_purchased_title = 2132017556;
    public static int chevron_icon_description = 2132017873;
    /**
     * Plain elite_ and premium_ card headers and purchased titles are separate from the
     * backcountry_ and offroad_ versions, each with its own value, so a caller must pick the
     * variant itself.
     */
    public static int elite_card_header = 2132018562;
    public static int elite_notice_button_layer_library = 2132018570;
    public static int elite_purchased_message_layer_library = 2132018572;
    public static int elite_purchased_title = 2132018573;
    public static int elite_trial_message = 2132018582;
    public static int elite_trial_title = 2132018583;
    public static int explore_plans = 2132018687;
    /**
     * Since names sort alphabetically, step_zero takes a higher value than step_3, 2132019003
     * against 2132019002, so value order is not step order; vertical_timeline_ repeats this, plus
     * a get_app entry.
     */
    public static int fish_timeline_step_1 = 2132019000;
    public static int fish_timeline_step_2 = 2132019001;
    public static int fish_timeline_step_3 = 2132019002;
    public static int fish_timeline_step_zero = 2132019003;
    public static int fish_timeline_subscription_starts = 2132019004;
    public static int fish_timeline_trial_end = 2132019005;
    public static int fish_timeline_unlock = 2132019006;
    public static int get_membership_choose_button = 2132019089;
    public static int get_membership_privacy = 2132019092;
    /**
     * get_membership_purchase_button_v2 and get_premium_header_v2 have no unsuffixed counterparts
     * in this class.
     */
    public static int get_membership_purchase_button_v2 = 2132019094;
    public static int get_membership_terms_and_conditions = 2132019096;
    public static int get_premium_header_v2 = 2132019102;
    /**
     * The one-state and all-states benefits are two apart, 2132019152 and 2132019154; the value
     * between them is not held here.
     */
    public static int hunt_card_benefit_all_states = 2132019152;
    public static int hunt_card_benefit_one_state = 2132019154;
    public static int maybe_later = 2132020506;
    /**
     * Pairs by name with yearly_term_short at the end; sorting puts them far apart, 2132020571 and
     * 2132023683.
     */
    public static int monthly_term_short = 2132020571;
    public static int offroad_card_benefit_motorized_trails = 2132021167;
    public static int offroad_card_benefit_motorized_trails_short = 2132021168;
    public static int offroad_card_benefit_private_land = 2132021169;
    public static int offroad_card_benefit_private_land_short = 2132021170;
    public static int offroad_elite_card_header = 2132021172;
    public static int offroad_premium_card_header = 2132021175;
    public static int offroad_premium_purchased_button = 2132021176;
    public static int offroad_premium_purchased_message = 2132021177;
    public static int offroad_premium_purchased_title = 2132021178;
    public static int please_select_two_different_states = 2132021328;
    public static int premium_card_header = 2132021571;
    public static int premium_multi_state_purchased_title = 2132021579;
    public static int premium_notice_button = 2132021580;
    public static int premium_purchased_message = 2132021581;
    public static int premium_purchased_title = 2132021582;
    /**
     * The v2_elite and v2_premium benefits sort between title and view_basemaps rather than
     * forming their own group.
     */
    public static int product_benefit_activity_modes = 2132021598;
    public static int product_benefit_explore_plan = 2132021605;
    public static int product_benefit_land_information = 2132021610;
    public static int product_benefit_miles_of_trails = 2132021614;
    public static int product_benefit_offline_subtitle_bc = 2132021617;
    public static int product_benefit_offline_without_cell_service = 2132021618;
    public static int product_benefit_title = 2132021633;
    public static int product_benefit_v2_elite = 2132021636;
    public static int product_benefit_v2_premium = 2132021640;
    public static int product_benefit_view_basemaps = 2132021641;
    /**
     * product_column_name_0 to product_column_name_2 are consecutive, 2132021643 to 2132021645,
     * but nothing maps an index to a field; column 1 needs product_column_name_1 by name.
     */
    public static int product_column_name_0 = 2132021643;
    public static int product_column_name_1 = 2132021644;
    public static int product_column_name_2 = 2132021645;
    public static int purchase_app_name = 2132021686;
    public static int purchase_card_trial_period = 2132021707;
    public static int purchase_error_starting_google_play = 2132021720;
    /**
     * Longer purchase_pick_plan_as_ names are distinct entries, not derived forms: cancel,
     * cancel_price and cancel_price_as hold 2132021728 to 2132021730, and try_tier and
     * try_tier_free follow the same pattern.
     */
    public static int purchase_pick_plan_as_cancel = 2132021728;
    public static int purchase_pick_plan_as_cancel_price = 2132021729;
    public static int purchase_pick_plan_as_cancel_price_as = 2132021730;
    public static int purchase_pick_plan_as_free_x = 2132021732;
    public static int purchase_pick_plan_as_monthly_price = 2132021733;
    public static int purchase_pick_plan_as_monthly_price_only = 2132021734;
    /**
     * The one-state and two-state pickers sit apart, 2132021735 and 2132021743, with other names
     * sorted between them.
     */
    public static int purchase_pick_plan_as_one_state = 2132021735;
    public static int purchase_pick_plan_as_subscribe = 2132021737;
    public static int purchase_pick_plan_as_subtitle_onboarding = 2132021739;
    public static int purchase_pick_plan_as_title = 2132021740;
    public static int purchase_pick_plan_as_try_tier = 2132021741;
    public static int purchase_pick_plan_as_try_tier_free = 2132021742;
    public static int purchase_pick_plan_as_two_state = 2132021743;
    public static int purchase_pick_plan_as_yearly_price = 2132021744;
    public static int purchase_pick_plan_title = 2132021746;
    public static int see_more_plans = 2132022405;
    /**
     * select_single_state and select_two_states each have a _for_premium twin exactly one value
     * higher.
     */
    public static int select_at_least_one_state = 2132022408;
    public static int select_single_state = 2132022410;
    public static int select_single_state_for_premium = 2132022411;
    public static int select_two_states = 2132022412;
    public static int select_two_states_for_premium = 2132022413;
    /**
     * social_proof_ values run from 2132022795 to 2132022804 with no gaps, one per name in
     * alphabetical order.
     */
    public static int social_proof_customers = 2132022795;
    public static int social_proof_downloads = 2132022796;
    public static int social_proof_header = 2132022797;
    public static int social_proof_in = 2132022798;
    public static int social_proof_innovation = 2132022799;
    public static int social_proof_play = 2132022800;
    public static int social_proof_star_icon_description = 2132022801;
    public static int social_proof_stars = 2132022802;
    public static int social_proof_trust = 2132022803;
    public static int social_proof_years = 2132022804;
    public static int stripe_purchase_button = 2132022840;
    public static int timeline_benefits = 2132022933;
    public static int timeline_cancel_anytime = 2132022935;
    public static int timeline_email_reminder = 2132022938;
    public static int timeline_subscription_starts = 2132022939;
    public static int timeline_today = 2132022940;
    /**
     * Some upsell_ names have a _blurred twin, as upsell_coordinates at 2132023422 and
     * upsell_coordinates_blurred at 2132023423, but upsell_best_time_blurred has no plain twin
     * here.
     */
    public static int upsell_best_time_blurred = 2132023419;
    public static int upsell_blur_text_content_description = 2132023421;
    public static int upsell_coordinates = 2132023422;
    public static int upsell_coordinates_blurred = 2132023423;
    public static int upsell_join_backcountry = 2132023433;
    public static int upsell_join_offroad = 2132023434;
    /**
     * Singular and plural differ between the backcountry and plain forms, as guidebook_backcountry
     * beside guidebooks and trail_backcountry beside trails, so a name cannot be built by
     * appending a suffix.
     */
    public static int upsell_unlock_backcountry = 2132023449;
    public static int upsell_unlock_climbing = 2132023450;
    public static int upsell_unlock_climbing_backcountry = 2132023451;
    public static int upsell_unlock_guidebook_backcountry = 2132023452;
    public static int upsell_unlock_guidebooks = 2132023454;
    public static int upsell_unlock_trail_backcountry = 2132023456;
    public static int upsell_unlock_trails = 2132023457;
    public static int vertical_timeline_get_app = 2132023493;
    public static int vertical_timeline_step_1 = 2132023494;
    public static int vertical_timeline_step_2 = 2132023495;
    public static int vertical_timeline_step_3 = 2132023496;
    public static int vertical_timeline_step_zero = 2132023497;
    public static int vertical_timeline_subscription_starts = 2132023498;
    public static int vertical_timeline_trial_end = 2132023499;
    public static int vertical_timeline_unlock = 2132023500;
    public static int yearly_term_short = 2132023683;
}
