/*
 * Binds an editable-title row. The adapter creates a holder and forwards each bind to it. The
 * holder casts the item, fills the optional label, the editable text and the optional subtitle,
 * and links the field's focus to the item's onFocused callback.
 */
package com.galrotra.galrotra.bottomsheet.recycler.editabletitle

import android.view.ViewGroup
import androidx.core.view.isVisible
import com.galrotra.common.utils.layoutInflater
import com.galrotra.galrotra.bottomsheet.recycler.BottomSheetDelegateAdapter
import com.galrotra.galrotra.bottomsheet.recycler.BottomSheetItemViewHolder
import com.galrotra.galrotra.bottomsheet.recycler.IBottomSheetRecyclerViewItem
import com.galrotra.galrotra.databinding.BottomSheetEditableTitleBinding

class BottomSheetEditableTitleAdapter : BottomSheetDelegateAdapter {

    override fun onCreateViewHolder(parent: ViewGroup): BottomSheetEditableTitleViewHolder =
        BottomSheetEditableTitleViewHolder(parent)

    override fun onBindViewHolder(holder: BottomSheetItemViewHolder, item: IBottomSheetRecyclerViewItem) {
        holder.bind(item)
    }

    inner class BottomSheetEditableTitleViewHolder(
        parent: ViewGroup,
        val binding: BottomSheetEditableTitleBinding = BottomSheetEditableTitleBinding.inflate(parent.layoutInflater(), parent, false)
    ) : BottomSheetItemViewHolder(binding.root) {

        override fun bind(item: IBottomSheetRecyclerViewItem) {
            item as BottomSheetRecyclerViewEditableTitle
            with(binding) {
                // A null label leaves whatever text the recycled view showed before.
                item.titleLabel?.let {
                    bottomSheetEditableTitleLabel.text = it.value(root.context)
                }
                bottomSheetEditableTitleEditText.apply {
                    // setText overwrites the field on every bind, replacing any text typed into a
                    // recycled view.
                    setText(item.title.value(context))
                    // The listener is replaced on each bind, so a recycled holder calls only the
                    // latest item's onFocused, and the cursor shows only while the field has
                    // focus.
                    setOnFocusChangeListener { _, hasFocus ->
                        setCursorVisible(hasFocus)
                        if (hasFocus) item.onFocused()
                    }
                }

                // A null subtitle hides the view but keeps its earlier text.
                bottomSheetEditableTitleSubtitle.isVisible = item.subTitle != null
                item.subTitle?.let {
                    bottomSheetEditableTitleSubtitle.text = it.value(root.context)
                    bottomSheetEditableTitleSubtitle.isVisible = true
                }
            }
        }
    }
}
