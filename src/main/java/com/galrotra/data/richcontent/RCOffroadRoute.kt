/*
 * Offroad route details: only its id, name and favorited flag.
 */
package com.galrotra.data.richcontent

data class RCOffroadRoute(
    val id: String,
    val name: String? = null,
    val favorited: Boolean? = null,
) : RCRouteType()
