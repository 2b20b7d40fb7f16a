package com.galrotra.galrotra.onboarding.data

import androidx.annotation.StringRes

/** The badge over the state selector's button: a prefix, then the states picked (or the suffix when none are). */
data class StateSelectionBadgeState(
    @StringRes val prefixStringId: Int,
    val selectedStates: List<String>? = null,
    @StringRes val suffixStringId: Int? = null,
)
