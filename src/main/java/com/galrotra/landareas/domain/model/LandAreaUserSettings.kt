package com.galrotra.landareas.domain.model

/** The viewing user's own settings for a land area. */
data class LandAreaUserSettings(
    val isHidden: Boolean = false,
)
