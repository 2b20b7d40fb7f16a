/*
 * Draws one detail level row with its preview icon, label and selection marks, and reports a tap
 * anywhere on the row to its listeners, passing the row's level.
 */
package com.galrotra.galrotra.offline.create.ui.detail

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import com.galrotra.galrotra.databinding.CreateOfflineMapDetailItemBinding
import com.galrotra.galrotra.utils.PresentingNotifyingUiFromBinding
import com.galrotra.ui.context
import com.galrotra.ui.resources

/**
 * A single selectable map detail level item
 */
class OfflineMapDetailSelectionItemUi(
    inflater: LayoutInflater,
    parent: ViewGroup?,
) : PresentingNotifyingUiFromBinding<OfflineMapDetailSelectionItemUiDisplay, OfflineMapDetailSelectionItemUiListener, CreateOfflineMapDetailItemBinding>(binding = CreateOfflineMapDetailItemBinding.inflate(inflater, parent, false)) {

    /**
     * The click listener is replaced on every render, so a recycled row reports the level it shows
     * now, not the one it first held.
     */
    override fun render(display: OfflineMapDetailSelectionItemUiDisplay) {
        binding.root.setOnClickListener {
            listeners.forEach {
                it.onDetailItemClicked(detailLevel = display.item.detail)
            }
        }

        val itemIcon = ContextCompat.getDrawable(context, display.item.iconId)
        binding.createOfflineDetailItemIcon.setImageDrawable(itemIcon)
        binding.createOfflineDetailItemText.text = resources.getText(display.item.labelId)
        // Selection controls three views together: the text's selected state, the highlight and
        // the highlight line. Unselected rows hide the highlight and the line.
        binding.createOfflineDetailItemText.isSelected = display.isSelected
        binding.offlineMapHighlightedItem.isVisible = display.isSelected
        binding.offlineMapItemHighlightLine.isVisible = display.isSelected
    }
}
