/*
 * Close button for the detail help section. Its display type is Unit, so it has no state to draw,
 * and its only job is to forward the click.
 */
package com.galrotra.galrotra.offline.create.ui.help

import android.view.LayoutInflater
import android.view.ViewGroup
import com.galrotra.galrotra.databinding.OfflineMapDetailHelpCloseBinding
import com.galrotra.galrotra.utils.PresentingNotifyingUiFromBinding

/**
 * Close button for the Detail Help section of the Offline page
 */
class OfflineMapDetailHelpCloseUi(
    inflater: LayoutInflater,
    parent: ViewGroup?,
) : PresentingNotifyingUiFromBinding<Unit, OfflineMapDetailHelpCloseUiListener, OfflineMapDetailHelpCloseBinding>(OfflineMapDetailHelpCloseBinding.inflate(inflater, parent, false)) {

    /**
     * Set once at construction, because no rendered state ever changes what the click does.
     */
    init {
        binding.createOfflineMapCloseButton.setOnClickListener {
            listeners.forEach {
                it.onMapDetailHelpCloseClicked()
            }
        }
    }
}
