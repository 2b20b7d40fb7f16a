/*
 * Carries a help description's title and body under the JSON keys t and d.
 */
package com.galrotra.galrotra.sharing.domain

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class HelpDescription(
    @Json(name = "t") val title: String,
    @Json(name = "d") val description: String
)
