/*
 * Holds the onboarding purchase screen texts, decoded through kotlinx.serialization; every field
 * is nullable, and the value-prop and call-to-action fields map to snake_case keys.
 */
package com.galrotra.galrotra.onboarding.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class OnboardingPurchaseScreenConfig(
    val title: String?,
    val subtitle: String?,
    @SerialName("elite_value_prop") val eliteValueProp: String?,
    @SerialName("premium_value_prop") val premiumValueProp: String?,
    @SerialName("purchase_cta") val purchaseCta: String?,
)
