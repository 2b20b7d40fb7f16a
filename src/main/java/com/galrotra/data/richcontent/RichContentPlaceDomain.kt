package com.galrotra.data.richcontent

/**
 * A rich content place (a trail, adventure or area) as the app uses it, mapped from either the
 * full place model or the preview fragment; the preview carries no source or version date.
 */
data class RichContentPlaceDomain(
    val id: String,
    val name: String,
    val typename: String? = null,
    val category: String,
    val source: String?,
    val versionDate: String?,
    val route: RCRouteDomain?,
    val attachments: RCAttachmentsDomain,
    val attributes: RCAttributesDomain,
    val geometry: RCGeometryDomain,
)
