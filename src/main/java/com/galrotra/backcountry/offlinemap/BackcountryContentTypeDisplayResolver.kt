/*
 * Maps an offline map content-type key to its icon and label, and pairs that with whether ski zone
 * downloads are currently accessible.
 */
package com.galrotra.backcountry.offlinemap

import com.galrotra.backcountry.R
import com.galrotra.backcountry.ski.domain.SkiZoneDownloadFeatureAccess
import com.galrotra.feature.offline.mapcontent.ContentTypeDisplay
import com.galrotra.feature.offline.mapcontent.ContentTypeDisplayData
import com.galrotra.feature.offline.mapcontent.ContentTypeDisplayResolver
import kotlinx.coroutines.flow.firstOrNull

class BackcountryContentTypeDisplayResolver(
    private val skiZoneDownloadFeatureAccess: SkiZoneDownloadFeatureAccess,
) : ContentTypeDisplayResolver {
    override suspend fun resolveContentType(key: String?): ContentTypeDisplayData {
        // Only the first emission is read, and an empty flow or a null value counts as no access.
        val hasAccess = skiZoneDownloadFeatureAccess.hasFeatureAccess.firstOrNull() == true
        // Only "SKI_ZONE" gets a display, and any other key, including null, gives a null display
        // while access is still reported.
        val display = when (key) {
            "SKI_ZONE" -> {
                ContentTypeDisplay(
                    R.drawable.ic_ski_tour,
                    R.string.offline_content_type_ski_zone,
                )
            }
            else -> null
        }
        return ContentTypeDisplayData(display, hasAccess)
    }
}
