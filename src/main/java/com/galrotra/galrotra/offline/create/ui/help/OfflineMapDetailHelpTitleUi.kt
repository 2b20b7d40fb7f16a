/*
 * Sets a detail help section heading from the display's title. The row sends no events, so its
 * listener type is Unit.
 */
package com.galrotra.galrotra.offline.create.ui.help

import android.view.LayoutInflater
import android.view.ViewGroup
import com.galrotra.galrotra.databinding.OfflineMapDetailHelpTitleBinding
import com.galrotra.galrotra.utils.PresentingNotifyingUiFromBinding

/**
 * A section title of the Detail Help section of the Offline page
 */
class OfflineMapDetailHelpTitleUi(
    inflater: LayoutInflater,
    parent: ViewGroup?,
) : PresentingNotifyingUiFromBinding<OfflineMapDetailHelpTitleUiDisplay, Unit, OfflineMapDetailHelpTitleBinding>(
    OfflineMapDetailHelpTitleBinding.inflate(inflater, parent, false),
) {
    /**
     * Each render overwrites the heading, so a reused row shows only the latest title.
     */
    override fun render(display: OfflineMapDetailHelpTitleUiDisplay) = binding.detailInfoItemTitle.setText(display.title)
}
