package com.galrotra.galrotra.identity

/**
 * OAuth client ids registered with the identity server, one per API environment ("daily",
 * "staging", anything else is production).
 */
object IdentityClientIds {
    private const val DAILY = "galrotra-android-daily"
    private const val STAGING = "galrotra-android-staging"
    private const val PRODUCTION = "galrotra-android"

    fun getClientId(environment: String): String = when (environment) {
        "daily" -> DAILY
        "staging" -> STAGING
        else -> PRODUCTION
    }
}
