package com.galrotra.galrotra.onboarding.data

import kotlinx.serialization.Serializable

/**
 * Serializable, so the field name supportedStates is part of the encoded form and renaming it
 * changes that format.
 */
@Serializable
data class MidwestSupportedStates(
    val supportedStates: List<String>
) {
    companion object {
        /**
         * Midwest US state codes treated as supported when the network request fails.
         */
        val NETWORK_ERROR_FALLBACK_DEFAULTS = MidwestSupportedStates(
            supportedStates = listOf(
                "US-IN", // Indiana
                "US-MN", // Minnesota
                "US-MI", // Michigan
                "US-ND", // North Dakota
                "US-OH", // Ohio
                "US-WI", // Wisconsin
                "US-IA", // Iowa
                "US-SD", // South Dakota
                "US-MO" // Missouri
            )
        )
    }
}
