package com.galrotra.galrotra.trailreports

/** A photo of a report on the server. */
data class ReportPhoto(
    val id: String,
    val contentUrl: String?,
) {
    val url: String get() = contentUrl.orEmpty()

    /** The server keeps one size of a report photo, so the thumbnail is the photo itself. */
    fun getThumbnailPhotoUrl(): String = url
}
