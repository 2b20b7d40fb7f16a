/*
 * Builds the buttons row item: the first flag is set only when offline mode is OFF, and the second
 * only for USER_ENABLED.
 */
package com.galrotra.galrotra.offline

import com.galrotra.core.network.connectivity.OfflineMode
import com.galrotra.galrotra.offline.recycler.OfflineMapButtonAdapter

fun buttonsItem(
    offlineMode: OfflineMode,
    autoUpdates: Boolean
) = OfflineMapButtonAdapter.OfflineMapButtonItem(
    offlineMode == OfflineMode.OFF,
    offlineMode == OfflineMode.USER_ENABLED,
    autoUpdates
)
