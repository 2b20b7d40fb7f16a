/*
 * Shows the trailhead photos in the inline photo viewer with analytics context. That context is a
 * fixed query-card origin, the trailhead type name as the related id, and the current activity as
 * a map-mode analytics string.
 */
package com.galrotra.backcountry.trailhead.ui.overview

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.galrotra.backcountry.activitymode.toMapMode
import com.galrotra.backcountry.common.ui.custom.BackcountryInlinePhotoViewer
import com.galrotra.backcountry.common.ui.photo.BCPhoto
import com.galrotra.backcountry.trailhead.ui.overview.state.TrailheadOverviewState
import com.galrotra.backcountry.trailhead.util.TrailheadConsts
import com.galrotra.galrotra.data.toAnalyticsString
import com.galrotra.ui.analytics.PhotoViewerOrigin
import kotlinx.collections.immutable.ImmutableList

class PhotoViewerItem(
    private val photos: ImmutableList<BCPhoto>,
    private val state: TrailheadOverviewState
) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        val origin = PhotoViewerOrigin.QUERY_CARD
        val relatedId = TrailheadConsts.trailheadTypeName
        // This is null when the state has no activity mode, and the viewer then receives no scan
        // mode.
        val scanMode = state.activityMode?.toMapMode()?.toAnalyticsString()
        
        BackcountryInlinePhotoViewer(
            photos,
            false,
            origin,
            relatedId,
            scanMode
        )
    }
}
