/*
 * Passes each land-areas UI event to the view model's handleUIEvent as a function object usable as
 * a callback.
 */
package com.galrotra.galrotra.landareas.presentation

import com.galrotra.galrotra.landareas.LandAreasUIEvent
import com.galrotra.galrotra.landareas.LandAreasViewModel

class LandAreasUIEventHandler(private val viewModel: LandAreasViewModel) : (LandAreasUIEvent) -> Unit {
    override fun invoke(uiEvent: LandAreasUIEvent) {
        viewModel.handleUIEvent(uiEvent)
    }
}
