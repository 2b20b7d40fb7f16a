/*
 * Turns booleans and promotion lists into the fixed string values used as query-card analytics
 * properties.
 */
package com.galrotra.backcountry.common.analytics.model

internal object BackcountryQueryCardAnalyticsValues {
    private const val ONLINE = "online"
    private const val OFFLINE = "offline"

    private const val MAP_VIEWER_2D = "2d"
    private const val MAP_VIEWER_3D = "3d"

    private const val CARD_PEEK = "peek"
    private const val CARD_FULL = "full"

    /**
     * Drops blank entries and joins the rest with commas, returning null instead of an empty
     * string when none remain; for example, ["a", " ", "b"] gives "a,b" and [" "] gives null.
     */
    fun getPromotionReasons(promotions: List<String>): String? = promotions.filter { it.isNotBlank() }
        .takeIf { it.isNotEmpty() }
        ?.joinToString(",")

    fun getOfflineStatus(isOffline: Boolean): String = if (isOffline) OFFLINE else ONLINE

    fun getMapViewerDimension(is3d: Boolean): String = if (is3d) MAP_VIEWER_3D else MAP_VIEWER_2D

    fun getCardState(isFullHeight: Boolean): String = if (isFullHeight) CARD_FULL else CARD_PEEK
}
