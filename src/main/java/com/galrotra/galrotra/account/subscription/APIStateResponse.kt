package com.galrotra.galrotra.account.subscription

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The states (country subdivisions) on the user's account, as the account server sends and takes
 * them: {"locations": [{"country_code": "us", "sub_division": "CO"}]}. StateRepository keeps the
 * last answer in preferences as JSON.
 */
@Serializable
data class APIStateResponse(val locations: List<APILocations> = emptyList())

/** One state: its country code, and its subdivision code (null for a whole country). */
@Serializable
data class APILocations(
    @SerialName("country_code") val countryCode: String? = null,
    @SerialName("sub_division") val subDivision: String? = null,
)
