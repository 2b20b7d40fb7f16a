package com.galrotra.ui.analytics

/** The side a photo was scrolled in from, in the photo viewer. */
enum class PhotoViewedScrollOrigin {
    LEFT,
    RIGHT,
}
