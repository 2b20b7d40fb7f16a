/*
 * Turns a two-finger long press into a read-only distance line on the map when the view model
 * allows it. The press handler runs on the activity's lifecycle scope. It logs an analytics event
 * with the distance between the first and last touch points, replaces any current sketch, and
 * turns off movement gestures. When the drag ends, gestures come back at once and the line is
 * stopped a second later through a shared Handler.
 */
package com.galrotra.galrotra.map

import android.os.Handler
import androidx.lifecycle.lifecycleScope
import com.galrotra.analyticsevents.external.AnalyticsEvent
import com.galrotra.common.units.Kilometer
import com.galrotra.geometry.ONXPoint
import com.galrotra.geometry.utils.getDistanceBetweenInKM
import com.galrotra.map.plugins.OnTwoFingerLongPressListener
import com.galrotra.galrotra.map.plugins.lineSketcherPlugin
import kotlinx.coroutines.launch

class MapTwoFingerLongPressListener(
    private val component: MapMainComponent,
) : OnTwoFingerLongPressListener {

    /**
     * This Handler is shared by press and drag end, so a new press can cancel a clear that is
     * still pending.
     */
    private val twoFingerMeasureHandler: Handler = Handler()

    override fun onTwoFingerLongPress(coords: List<ONXPoint>) {
        component.mainActivity.lifecycleScope.launch {
            if (component.mapViewModel.allowTwoFingerLongPressMeasure()) {
                // Drops the delayed stop posted by an earlier drag end so it cannot remove the
                // line drawn now.
                twoFingerMeasureHandler.removeCallbacksAndMessages(null)
                // Only the first and last points count, and coords must not be empty because
                // first() would throw. For example, 1.5 km becomes 1500 m.
                val distance =
                    Kilometer(
                        coords.first().getDistanceBetweenInKM(
                            coords.last(),
                        ),
                    ).toMeters().value.toInt()
                component.send(
                    AnalyticsEvent.InitiatedMarkup.InitiatedLine(
                        AnalyticsEvent.MarkupCrudAction.CREATE,
                        null,
                        null,
                        distance,
                    ),
                )
                // Stops any running sketch before the new one starts.
                component.mapView()?.let {
                    it.lineSketcherPlugin.stopLineSketch()
                }
                component.mapView()?.let {
                    it.lineSketcherPlugin.startLineSketch(
                        coords = coords,
                        allowEdits = false,
                        showOutline = false,
                    )
                }
                // Gestures stay off until onTwoFingerLongPressDraggableEnd turns them back on.
                component.mapRepository.enableMovementGestures(false)
            }
        }
    }

    override fun onTwoFingerLongPressDraggableEnd() {
        if (component.mapViewModel.allowTwoFingerLongPressMeasure()) {
            // The line stays visible for 1000 ms, while gestures are enabled again right away.
            twoFingerMeasureHandler.postDelayed({
                component.mapView()?.lineSketcherPlugin?.stopLineSketch()
            }, 1000L)
            component.mapRepository.enableMovementGestures(true)
        }
    }

    override fun onTwoFingerLongPressEnd() {
        // no-op
    }
}
