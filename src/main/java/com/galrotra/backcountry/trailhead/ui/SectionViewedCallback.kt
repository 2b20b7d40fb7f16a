package com.galrotra.backcountry.trailhead.ui

import com.galrotra.backcountry.trailhead.ui.analytics.TrailheadAnalyticsViewModel

/**
 * A named callback that tracks section views in the trailhead overview analytics.
 */
internal class SectionViewedCallback(
    private val viewModel: TrailheadAnalyticsViewModel
) : (String) -> Unit {
    /**
     * Forwards the section name as given, with no filtering of duplicates or empty names.
     */
    override fun invoke(section: String) =
        viewModel.onSectionViewed(section)
}
