/*
 * Pairs an icon resource id with a label resource id for showing a map content type.
 */
package com.galrotra.feature.offline.mapcontent

data class ContentTypeDisplay(
    val iconRes: Int,
    val labelRes: Int,
)
