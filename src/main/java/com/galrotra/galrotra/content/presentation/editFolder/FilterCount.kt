/*
 * Counts the active content filter criteria, in the range 0 to 5: non-empty colors, non-empty
 * types, photo-only, a non-blank sharer, and shared-with-me only.
 */
package com.galrotra.galrotra.content.presentation.editFolder

import com.galrotra.common.utils.isNotNullNorBlank
import com.galrotra.map.ContentFilter

    internal fun filterCount(
    contentFilter: ContentFilter,
    ): Int =
        listOf(
            contentFilter.waypointColorsIncluded.isNullOrEmpty().not(),
            contentFilter.waypointTypesIncluded.isNullOrEmpty().not(),
            contentFilter.hasPhotoOnly,
            contentFilter.sharedByUser.isNotNullNorBlank(),
            contentFilter.sharedWithMeOnly,
        ).count { it }
