/*
 * Counts the active content filter criteria, one per condition. A null or empty color or type list
 * counts as inactive, so photo-only plus a shared-by user gives 2.
 */
package com.galrotra.galrotra.content.presentation.selectContent

import com.galrotra.common.utils.isNotNullNorBlank
import com.galrotra.map.ContentFilter

internal fun filterCount(filter: ContentFilter): Int {
    return listOf(
        filter.waypointColorsIncluded.isNullOrEmpty().not(),
        filter.waypointTypesIncluded.isNullOrEmpty().not(),
        filter.hasPhotoOnly,
        filter.sharedByUser.isNotNullNorBlank(),
        filter.sharedWithMeOnly,
    ).count { it }
}
