/*
 * Turns offline maps into domain content by pairing each map with the association that points at
 * its ID, giving exactly one result per map in the maps' order.
 */
package com.galrotra.data.offline.impl

import com.galrotra.data.offline.OfflineMap
import com.galrotra.data.offline.impl.db.associationcontent.OfflineContentAssociationDatabaseModel
import com.galrotra.data.offline.offlinecontent.OfflineContent

/**
 * Merges offline maps and their content associations into domain [OfflineContent] models.
 * [OfflineMap]s without an association are represented as [OfflineContent.Standalone].
 */
internal fun mergeOfflineContent(
    offlineMaps: List<OfflineMap>,
    associations: List<OfflineContentAssociationDatabaseModel>,
): List<OfflineContent> {
    // associateBy keeps the last association for a repeated offlineMapId, so if two contents share
    // one map only the later one is used.
    val associationByMapId = associations.associateBy(OfflineContentAssociationDatabaseModel::offlineMapId)
    return offlineMaps.map { offlineMap ->
        val association = associationByMapId[offlineMap.id]
        if (association != null) {
            OfflineContent.Managed(
                contentId = association.contentId,
                contentType = association.contentType,
                offlineMap = offlineMap,
            )
        } else {
            // Maps whose ID no association references still appear here.
            OfflineContent.Standalone(offlineMap = offlineMap)
        }
    }
}
