package com.galrotra.galrotra.account.profile

/**
 * Where the activity selector was opened from; value is sent as the events' origin.
 */
enum class OriginActivitySelector(val value: String) {
    ONBOARDING("onboarding"),
}
