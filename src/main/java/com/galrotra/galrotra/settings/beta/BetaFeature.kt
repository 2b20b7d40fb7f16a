package com.galrotra.galrotra.settings.beta

/** Features rolled out behind an on/off flag, by the flag's [code]. */
enum class BetaFeature(val code: String) {
    /** Reads of the user's subscriptions from Room instead of the legacy DBFlow table. */
    CORE_USER_SUBSCRIPTION_MIGRATION("core_user_subscription_migration"),
}
