/*
 * Holds a photo's id plus its mutable viewing start time and scroll direction.
 */
package com.galrotra.ui.analytics

data class PhotoViewed(
    val photoId: String,
    var startViewingTime: Long?,
    var scrollDirection: PhotoViewedScrollOrigin?
)
