/*
 * Fills one detail help row from an OfflineMapDetailInfoItem. The icon, title and first
 * description are always set, and the second description only when the item has one.
 */
package com.galrotra.galrotra.offline.create.ui.help

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import com.galrotra.galrotra.databinding.CreateOfflineMapDetailInfoItemBinding
import com.galrotra.galrotra.utils.PresentingNotifyingUiFromBinding

/**
 * One map detail level in the Detail Help section: its preview, label and descriptions.
 */
class OfflineMapDetailHelpItemUi(
    inflater: LayoutInflater,
    parent: ViewGroup?,
) : PresentingNotifyingUiFromBinding<OfflineMapDetailHelpItemUiDisplay, Unit, CreateOfflineMapDetailInfoItemBinding>(
    CreateOfflineMapDetailInfoItemBinding.inflate(inflater, parent, false),
) {
    override fun render(display: OfflineMapDetailHelpItemUiDisplay) {
        val item = display.item
        binding.createOfflineDetailInfoIcon.setImageResource(item.iconId)
        binding.createOfflineDetailInfoTitle.setText(item.labelId)
        binding.createOfflineDetailInfoText.setText(item.descriptionId)
        // Visibility is set on every render, so a row rendered again without a second description
        // hides it. Its old text stays in place but is not seen.
        binding.createOfflineDetailInfoText2.isVisible = item.description2Id != null
        item.description2Id?.let { binding.createOfflineDetailInfoText2.setText(it) }
    }
}
