package com.galrotra.galrotra.bottomnavigation.data

/** Tab titles from the bottom-nav text split config (JSON, read with Moshi); a missing title keeps the default. */
data class BottomNavigationTextData(
    val discover: String? = null,
    val offlineMaps: String? = null,
    val myContent: String? = null,
    val tools: String? = null,
    val tracker: String? = null,
    val trailCams: String? = null,
)
