/*
 * Reacts to map panning only once it stops. A PanningStopped event is reported to the view model
 * as a pan or zoom during active navigation, and all other events are ignored.
 */
package com.galrotra.galrotra.routing.onxnavigation.uicomponents.baseui

import com.galrotra.galrotra.map.PanningEvent
import com.galrotra.galrotra.map.PanningStopped

class PanningEventHandler(private val viewModel: OnXNavigationViewModel) {
    suspend operator fun invoke(event: PanningEvent) {
        if (event is PanningStopped) {
            viewModel.onPanOrZoomWhileActiveNav()
        }
    }
}
