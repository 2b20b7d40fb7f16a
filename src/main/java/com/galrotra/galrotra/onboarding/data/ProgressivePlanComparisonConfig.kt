package com.galrotra.galrotra.onboarding.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Texts of the progressive plan comparison page, from the "gd_android_paywall_comparison_config"
 * flag's JSON; a missing key leaves its text to the page's default.
 */
@Serializable
data class ProgressivePlanComparisonConfig(
    @SerialName("premium_header") val premiumHeader: String? = null,
    @SerialName("premium_subheader") val premiumSubheader: String? = null,
    @SerialName("elite_header") val eliteHeader: String? = null,
    @SerialName("elite_subheader") val eliteSubheader: String? = null,
    @SerialName("elite_badge_text") val eliteBadgeText: String? = null,
)
