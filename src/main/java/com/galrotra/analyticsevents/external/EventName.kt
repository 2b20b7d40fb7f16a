package com.galrotra.analyticsevents.external

/**
 * Event names that are picked by the caller rather than fixed by the event class; value is the
 * name sent.
 */
enum class EventName(val value: String) {
    ONBOARDING_MODE_SELECTOR_EXIT("onboarding_mode_selector_exit"),
}
