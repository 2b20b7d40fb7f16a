/*
 * Holds a content type's optional icon-and-label display together with whether that type is
 * enabled.
 */
package com.galrotra.feature.offline.mapcontent

data class ContentTypeDisplayData(
    val display: ContentTypeDisplay?,
    val isEnabled: Boolean,
)
