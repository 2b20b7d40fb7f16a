/*
 * Wraps the list of photos attached to a content item.
 */
package com.galrotra.data.richcontent

data class RCAttachmentsDomain(
    val photos: List<RCPhotoDomain>,
)
