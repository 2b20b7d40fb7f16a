package com.galrotra.core.ui.photo

/**
 * A photo to show, by its URL, and whatever the caller keeps alongside it (e.g. the photo's
 * camera and details).
 */
data class PhotoAndMetaData<T>(
    val photoUrl: String,
    val metaData: T,
)
