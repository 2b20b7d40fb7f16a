package com.galrotra.data.purchase.domain.model

/**
 * Who issued a membership: an app store, Stripe, a redemption code, a business account or a trial.
 */
enum class SubscriptionIssuer(val type: String) {
    GOOGLE("google"),
    APPLE("apple"),
    STRIPE("stripe"),
    REDEMPTION("redemption"),
    BUSINESS_ACCOUNT("business_account"),
    TRIAL("trial"),
    OTHER("other");

    companion object {
        /** Matches the API's issuer type case-insensitively; unknown or missing types are [OTHER]. */
        fun fromType(type: String?): SubscriptionIssuer =
            entries.firstOrNull { it.type.equals(type, ignoreCase = true) } ?: OTHER
    }
}
