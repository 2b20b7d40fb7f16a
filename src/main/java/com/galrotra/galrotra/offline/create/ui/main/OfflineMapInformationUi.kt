package com.galrotra.galrotra.offline.create.ui.main

import android.view.LayoutInflater
import android.view.ViewGroup
import com.galrotra.galrotra.R
import com.galrotra.galrotra.databinding.OfflineMapInformationBinding
import com.galrotra.galrotra.utils.PresentingNotifyingUiFromBinding

/**
 * What an offline map holds: a short note on the create screen, the fuller one in the detail help guide.
 */
class OfflineMapInformationUi(
    inflater: LayoutInflater,
    parent: ViewGroup?,
) : PresentingNotifyingUiFromBinding<OfflineMapInformationUiDisplay, Unit, OfflineMapInformationBinding>(
    OfflineMapInformationBinding.inflate(inflater, parent, false),
) {
    override fun render(display: OfflineMapInformationUiDisplay) {
        binding.offlineMapInformationText.setText(
            if (display.displayInHelpGuide) R.string.offline_map_information_help else R.string.offline_map_information,
        )
    }
}
