/*
 * Applies each emitted connectivity and offline-mode pair to the main activity's UI and map. The
 * status bar and toolbar follow the emitted pair. The offline plugin and basemap online status
 * instead read the offline flag from the connectivity view model. When disconnected with 3D
 * terrain on and 3D offline not enabled, the map drops to 2D before the offline plugin and layers
 * are refreshed.
 */
package com.galrotra.galrotra

import android.graphics.Color
import android.view.WindowManager
import androidx.core.content.ContextCompat
import com.galrotra.core.network.connectivity.Connectivity
import com.galrotra.core.network.connectivity.OfflineMode
import com.galrotra.galrotra.map.plugins.getOfflinePlugin
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

class ToolbarConnectivityCollector(
    private val scope: CoroutineScope,
    private val activity: MainActivity,
) : FlowCollector<Pair<Connectivity, OfflineMode>> {
    override suspend fun emit(value: Pair<Connectivity, OfflineMode>) {
        val (connectivity, offlineMode) = value
        // Online: black status bar; offline: tinted with the offline color.
        if (connectivity.connected) {
            activity.window.clearFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            activity.window.statusBarColor = Color.BLACK
        } else {
            activity.window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            activity.window.statusBarColor =
                ContextCompat.getColor(activity, R.color.offline_bar_color)
        }
        // The binding is nullable: if it is absent, this step and the map view step are skipped
        // without error.
        activity.mainBinding?.topToolbarFrame?.setState(connectivity, offlineMode)
        // 3D terrain is not available offline unless explicitly enabled.
        if (!activity.mainActivityViewModel.is3dOfflineEnabled() &&
            !connectivity.connected && activity.mapViewModel.terrain3d.value
        ) {
            activity.mapMainComponent.set2dMap()
        }
        activity.mainBinding?.mapView?.let { mapView ->
            getOfflinePlugin(mapView)?.switchOfflineMode(activity.connectivityViewModel.offline)
        }
        // The online status is the inverse of the view model's offline flag, not the emitted
        // connectivity.
        activity.basemapRepository.updateOnlineStatus(!activity.connectivityViewModel.offline)

        activity.maybeSetOfflineMapGraphicsLayerVisibility()
        if (activity.lmsClient.isUsePhase2Plugin) {
            activity.layerContainer.update()
        }
    }
}
