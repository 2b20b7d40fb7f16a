/*
 * Bundles what one markup sync needs: the viewer, the API client, the last sync date (null when
 * there is none), and callbacks for added markups, updated markups, deleted markups given as
 * strings, and completion.
 */
package com.galrotra.galrotra.markups.syncing

import com.galrotra.markups.data.entity.Markup
import com.galrotra.galrotra.account.Viewer
import com.galrotra.galrotra.retrofit.XgpsAPI
import java.util.Date

data class MarkupSyncRequest(
    val viewer: Viewer,
    val lastSyncDate: Date?,
    val xgpsAPI: XgpsAPI,
    val onMarkupsAdded: (List<Markup>) -> Unit,
    val onMarkupsUpdated: (List<Markup>) -> Unit,
    val onMarkupsDeleted: (List<String>) -> Unit,
    val onSyncCompleted: (changesExist: Boolean) -> Unit
)
