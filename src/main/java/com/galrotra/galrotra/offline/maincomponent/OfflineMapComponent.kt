/*
 * Connects the offline-map screens to the main activity and the map, holding both weakly and
 * reading them fresh on each use. It builds the listener for the offline maps fragment, passing
 * itself in, and the listener for the limit dialog. It also offers a toggler that resets camera
 * rotation and tilt and disables rotation, plus a method that shows the limit dialog once the
 * activity is at least created.
 */
package com.galrotra.galrotra.offline.maincomponent

import androidx.lifecycle.lifecycleScope
import com.galrotra.analyticsevents.external.SendAnalyticsEventUseCase
import com.galrotra.feature.connectivity.ConnectivityViewModel
import com.galrotra.map.MapViewMode
import com.galrotra.galrotra.MainActivity
import com.galrotra.galrotra.account.ViewerRepository
import com.galrotra.galrotra.map.MapViewModel
import com.galrotra.galrotra.map.ONXGenericMap
import com.galrotra.galrotra.offline.OfflineMapsViewModel
import com.galrotra.galrotra.offline.limit.OfflineMapLimitDialogFragment
import java.lang.ref.WeakReference

class OfflineMapComponent(
    private val connectivityViewModel: ConnectivityViewModel,
    private val mainActivityReference: WeakReference<MainActivity>,
    private val mapViewReference: WeakReference<ONXGenericMap>,
    private val mapViewModel: MapViewModel,
    offlineMapsViewModel: OfflineMapsViewModel,
    send: SendAnalyticsEventUseCase,
    viewerRepository: ViewerRepository
) {
    interface SaveOfflineMapLockToggler {
        fun on()
    }

    internal val saveOfflineMapLockToggler: SaveOfflineMapLockToggler = object : SaveOfflineMapLockToggler {
        // Holds the camera's pinch-rotation setting as captured by on(); null if the map was
        // already gone.
        private var savedIsAllowRotationByPinch: Boolean? = null

        // FIX_HEADING mode is switched to FREE first, and any other mode is left as it is. If the
        // map is gone, the camera resets are skipped, but the view model calls still run.
        override fun on() {
            savedIsAllowRotationByPinch =
                mapViewReference.get()?.camera?.isAllowRotationByPinch

            if (mapViewModel.mapViewMode.value == MapViewMode.FIX_HEADING) {
                mapViewModel.setMapViewMode(MapViewMode.FREE)
            }
            mapViewReference.get()?.camera?.resetRotationAngle()
            mapViewReference.get()?.camera?.resetTiltAngle()
            mapViewModel.setAllowRotation(false)
        }
    }

    /**
     * Built while this component is still being constructed, so properties declared below, such as
     * the limit dialog listener, are still null at that point.
     */
    val onOfflineMapsV2FragmentInteractionListener: OnOfflineMapsV2FragmentInteractionListener = OnOfflineMapsV2FragmentInteractionListener(
        connectivityViewModel,
        mainActivityReference,
        mapViewModel,
        mapViewReference,
        this,
        offlineMapsViewModel,
        send,
        viewerRepository
    )

    val onOfflineMapLimitDialogFragmentInteractionListener: OnOfflineMapLimitDialogFragmentInteractionListener = OnOfflineMapLimitDialogFragmentInteractionListener(mainActivityReference)

    val mainActivity: MainActivity?
        get() {
            val activity = mainActivityReference.get()
            // A destroyed activity counts as absent, so callers never start UI work on it.
            return if (activity == null || activity.isDestroyed) null else activity
        }

    fun showOfflineMapLimitDialog() {
        val mainActivity = mainActivity
        mainActivity ?: return
        // Waits until the activity is at least created and is cancelled if it is destroyed first.
        // The tag lets the shown dialog be found in the fragment manager later.
        mainActivity.lifecycleScope.launchWhenCreated {
            OfflineMapLimitDialogFragment.newInstance()
                .show(mainActivity.supportFragmentManager, "OfflineMapLimitDialogFragment")
        }
    }
}
