/*
 * Names the page kinds the onboarding flow knows and ties each one to the string key that a page
 * carries in the server response.
 */
package com.galrotra.galrotra.onboarding.data

/**
 * The onboarding page kinds; key is the page key the onboarding response carries.
 */
enum class OnboardingPageTypes(val key: String) {
    SOFT_LANDING("soft_landing"),
    STATE_SELECTOR("state_selector"),
    ACTIVITY_SELECTOR("activity_selector"),
    ONBOARDING_SELECTOR("onboarding_selector"),
    EDUCATION("education"),
    LOCATION_PERMISSION("location_permission"),
    NOTIFICATION_PERMISSION("notification_permission"),
    PREFERRED_STATE("preferred_state"),
    CUSTOMER_REVIEW("customer_review"),
    AUTO_SUBSCRIBE("auto_subscribe"),
    TRIAL_TIMELINE("trial_timeline"),
    PRODUCT_COMPARISON("product_comparison"),
    PROGRESSIVE_PLAN_COMPARISON("progressive_plan_comparison");

    companion object {
        /**
         * This is an exact, case-sensitive match on key, so a null or unknown key gives null and
         * such a page has no known kind.
         */
        fun fromKey(key: String?): OnboardingPageTypes? = entries.firstOrNull { it.key == key }
    }
}
