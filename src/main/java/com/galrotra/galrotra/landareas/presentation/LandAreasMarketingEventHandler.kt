/*
 * Forwards each land-areas marketing event to the view model's handleMarketingEvent, usable
 * wherever a (LandAreasMarketingEvent) -> Unit callback is expected.
 */
package com.galrotra.galrotra.landareas.presentation

import com.galrotra.galrotra.landareas.LandAreasMarketingEvent
import com.galrotra.galrotra.landareas.LandAreasViewModel

class LandAreasMarketingEventHandler(private val viewModel: LandAreasViewModel) : (LandAreasMarketingEvent) -> Unit {
    override fun invoke(marketingEvent: LandAreasMarketingEvent) {
        viewModel.handleMarketingEvent(marketingEvent)
    }
}
