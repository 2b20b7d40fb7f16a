package com.galrotra.galrotra.offline.maincomponent

import com.galrotra.analyticsevents.external.SendAnalyticsEventUseCase
import com.galrotra.feature.connectivity.ConnectivityViewModel
import com.galrotra.galrotra.MainActivity
import com.galrotra.galrotra.account.ViewerRepository
import com.galrotra.galrotra.map.MapViewModel
import com.galrotra.galrotra.map.ONXGenericMap
import com.galrotra.galrotra.offline.OfflineMapsV2Fragment
import com.galrotra.galrotra.offline.OfflineMapsViewModel
import com.galrotra.galrotra.offline.create.ui.OfflineMapCreateFragment
import java.lang.ref.WeakReference

/**
 * The offline maps tab's actions on the main screen: a new map locks the map's rotation and tilt (the saved area is
 * the map's upright frame) and opens the create screen over the map.
 */
class OnOfflineMapsV2FragmentInteractionListener(
    connectivityViewModel: ConnectivityViewModel,
    mainActivityReference: WeakReference<MainActivity>,
    mapViewModel: MapViewModel,
    mapViewReference: WeakReference<ONXGenericMap>,
    private val offlineMapComponent: OfflineMapComponent,
    offlineMapsViewModel: OfflineMapsViewModel,
    send: SendAnalyticsEventUseCase,
    viewerRepository: ViewerRepository,
) : OfflineMapsV2Fragment.OnOfflineMapsV2FragmentInteractionListener {
    override fun onCreateNewOfflineMap() {
        val mainActivity = offlineMapComponent.mainActivity ?: return
        offlineMapComponent.saveOfflineMapLockToggler.on()
        mainActivity.showFragment(OfflineMapCreateFragment.newInstance())
    }
}
