/*
 * A route photo, known only by its URL, which may be null.
 */
package com.galrotra.data.richcontent

data class RCPhotoDomain(
    val url: String?,
)
