/*
 * Snowmobile route details, shaped like offroad ones: id, name, favorited flag.
 */
package com.galrotra.data.richcontent

data class RCSnowmobileRoute(
    val id: String,
    val name: String? = null,
    val favorited: Boolean? = null,
) : RCRouteType()
