/*
 * Holds integer identifiers for free trial, onboarding, product type and purchase card text under
 * fixed names; no method chooses among them.
 */
package com.galrotra.data.purchase.impl;

public final class R$string {
    /**
     * Trial names come in singular and plural pairs, such as free_trial_seven_day at 2132019057
     * and free_trial_seven_days at 2132019058, always one apart; the caller must pick the field,
     * since nothing here chooses by count.
     */
    public static int free_trial_eight_day = 2132019055;
    public static int free_trial_eight_days = 2132019056;
    public static int free_trial_seven_day = 2132019057;
    public static int free_trial_seven_days = 2132019058;
    public static int free_trial_six_day = 2132019059;
    public static int free_trial_six_days = 2132019060;
    public static int free_trial_ten_day = 2132019061;
    public static int free_trial_ten_days = 2132019062;
    public static int free_trial_thirty_day = 2132019063;
    public static int free_trial_thirty_days = 2132019064;
    public static int free_trial_two_week = 2132019065;
    public static int free_trial_two_weeks = 2132019066;
    /**
     * Values jump between groups, as from 2132019066 to 2132021217, so one identifier cannot be
     * derived from another by an offset.
     */
    public static int onboarding_elite_monthly = 2132021217;
    public static int onboarding_elite_yearly = 2132021218;
    public static int onboarding_premium_one_state_canada = 2132021224;
    public static int onboarding_premium_two_state_canada = 2132021226;
    public static int product_type_elite = 2132021650;
    public static int product_type_premium = 2132021652;
    public static int purchase_card_one_state = 2132021701;
    public static int purchase_card_two_state = 2132021708;
}
