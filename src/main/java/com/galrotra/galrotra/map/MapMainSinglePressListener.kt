package com.galrotra.galrotra.map

import com.galrotra.common.migration.MarkupType
import com.galrotra.geometry.ScreenPoint
import com.galrotra.map.OnMapTapListener
import com.galrotra.galrotra.search.SearchFragment
import timber.log.Timber.Forest.d
import com.galrotra.galrotra.tracks.TrackState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Handles a single press (tap) on the map in MapMain.
 *
 * The GLS puck check runs first, so a tap on the puck is swallowed before any other handling.
 */
class MapMainSinglePressListener(
    private val component: MapMainComponent,
) : OnMapTapListener, MapMainComponent.OnSinglePressListener {

    suspend fun shouldSingleTap(): Boolean = withContext(Dispatchers.Main) {
        component.singleTapAllowed(this@MapMainSinglePressListener)
    }

    suspend fun onSingleTap(x: Float, y: Float) = withContext(Dispatchers.Main) {
        component.handleSingleTap(this@MapMainSinglePressListener, x, y)
    }

    override suspend fun onTap(screenPosition: ScreenPoint) {
        // With no map view the tap is dropped and no handler runs.
        val map = component.mapView() ?: return
        val (xPos, yPos) = screenPosition

        // Check if the puck is tapped when MVP is active
        if (component.locationSharingSessionViewModel.isMvpEnabledFlow.value) {
            // Only consulted while MVP is enabled; a puck hit ends handling, so neither layer
            // listeners nor onSingleTap see the tap.
            if (component.puckIsTappedForGls(map, xPos, yPos)) return
        }

        // When a single tap is allowed, the graphics layer listeners are skipped entirely.
        if (shouldSingleTap()) {
            onSingleTap(xPos, yPos)
        } else {
            // The screen-to-map point conversion runs on the Main dispatcher
            val screenTapPoint = withContext(Dispatchers.Main) { tapPoint(map, xPos, yPos) }
            var consumed = false
            // Listeners are tried in list order and the first that returns true stops the loop;
            // with no listeners, consumed stays false and the tap falls through to onSingleTap.
            for (listener in map.interactionComponent.graphicsLayerClickListeners) {
                d("Single input trying $listener")
                consumed = listener.onLayerClick(screenTapPoint)
                if (consumed) {
                    d("Single input consumed because $listener handled it")
                    break
                }
            }

            if (!consumed) {
                d("Single input try onSingleTap(x, y) since no map listeners handled the tap")
                onSingleTap(xPos, yPos)
            }
        }
    }

    /**
     * True while the distance or area sketcher is active.
     */
    override fun isSketcherMode(): Boolean {
        return component.mapViewModel.markupMode.value == MarkupType.DISTANCE || component.mapViewModel.markupMode.value == MarkupType.AREA
    }

    /**
     * True while in track markup mode or when the track state is stopped.
     */
    override fun isTrackingMode(): Boolean {
        return component.mapViewModel.markupMode.value == MarkupType.TRACK || component.mainActivity.trackViewModel.trackState.value is TrackState.Stopped
    }

    /**
     * True while the feature query is visible on the map.
     */
    override fun isFeatureQueryMode(): Boolean {
        // False when there is no map view or no feature query.
        return component.mapView()?.featureQuery?.isFeatureQueryVisible ?: false
    }

    /**
     * True while the search fragment is the overlay fragment.
     */
    override fun isSearching(): Boolean {
        return component.mainActivity.overlayFragment is SearchFragment
    }
}
