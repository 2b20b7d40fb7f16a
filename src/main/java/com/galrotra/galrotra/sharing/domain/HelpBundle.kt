/*
 * Holds one help bundle as it appears in JSON, with every field stored under a single-letter key.
 */
package com.galrotra.galrotra.sharing.domain

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class HelpBundle(
    @Json(name = "r") val appNameReplaceToken: String,
    @Json(name = "t") val title: String,
    @Json(name = "d") val description: HelpDescription,
    @Json(name = "s") val sections: List<HelpSection>
)
