/*
 * Carries one help section: a title under t and its topics under o.
 */
package com.galrotra.galrotra.sharing.domain

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class HelpSection(
    @Json(name = "t") val title: String,
    @Json(name = "o") val topics: List<HelpTopic>
)
