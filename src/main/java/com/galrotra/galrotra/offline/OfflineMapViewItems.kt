/*
 * Turns offline content into adapter view items, one per entry and in the same order, pairing each
 * map with its content-type display, the auto-update flag, a highlight flag and whether its type
 * is enabled.
 */
package com.galrotra.galrotra.offline

import com.galrotra.data.offline.OfflineMap
import com.galrotra.data.offline.offlinecontent.OfflineContent
import com.galrotra.feature.offline.mapcontent.ContentTypeDisplayResolver
import com.galrotra.galrotra.offline.recycler.OfflineMapsAdapter
import galrotra.layermanagementservice.api.split.LMSSplitProvider

suspend fun offlineMapViewItems(
    offlineContent: List<OfflineContent>,
    autoUpdate: Boolean,
    contentTypeDisplayResolver: ContentTypeDisplayResolver,
    model: OfflineMapsViewModel
) = offlineContent.map {
    // Only managed content carries a content type, so other content gives null to the resolver.
    val mapContentType = (it as? OfflineContent.Managed)?.contentType
    val contentTypeData = contentTypeDisplayResolver.resolveContentType(mapContentType)
    // Without update messaging, required updates are shown as available updates
    val updatedOfflineMap =
        if(it.offlineMap.download.state == OfflineMap.Download.State.UPDATE_REQUIRED && model.lmsSplitProvider.phase2State == LMSSplitProvider.Phase2State.DISABLED && !model.updateMessagingEnabled()) {
            it.offlineMap.copy(
                download = it.offlineMap.download.copy(state = OfflineMap.Download.State.UPDATE_AVAILABLE)
            )
        } else {
            it.offlineMap
        }
    // The highlight flag compares the original map id with the highlighted flow's current value,
    // read once at mapping time.
    OfflineMapsAdapter.OfflineMapViewItem(
        updatedOfflineMap,
        contentTypeData.display,
        autoUpdate,
        it.offlineMap.id == model.highlightedOfflineMapFlow.value?.id,
        contentTypeData.isEnabled
    )
}
