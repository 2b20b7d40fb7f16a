/*
 * Holds one help entry's title and info, serialized under keys "t" and "i".
 */
package com.galrotra.galrotra.sharing.domain

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class HelpTopic(

    @Json(name = "t")
    val title: String,

    @Json(name = "i")
    val info: String,
)
