/*
 * Shows a free-text notes item in the bottom sheet list as an editable text box. On each bind, the
 * holder fills the box with the item's text, resolved through the box's context. It then wires
 * focus changes to show or hide the cursor and to call the item's onFocused callback when the box
 * gains focus.
 */
package com.galrotra.galrotra.bottomsheet.recycler.notes

import android.view.ViewGroup
import com.galrotra.common.utils.layoutInflater
import com.galrotra.galrotra.bottomsheet.recycler.BottomSheetDelegateAdapter
import com.galrotra.galrotra.bottomsheet.recycler.BottomSheetItemViewHolder
import com.galrotra.galrotra.bottomsheet.recycler.IBottomSheetRecyclerViewItem
import com.galrotra.galrotra.databinding.BottomSheetNotesItemBinding

class BottomSheetNotesDelegateAdapter : BottomSheetDelegateAdapter {
    override fun onCreateViewHolder(parent: ViewGroup) = BottomSheetNotesViewHolder(parent)

    override fun onBindViewHolder(holder: BottomSheetItemViewHolder, item: IBottomSheetRecyclerViewItem) = holder.bind(item)

    /**
     * The binding defaults to a fresh inflation against the parent without attaching it, so
     * RecyclerView stays in charge of adding the row.
     */
    inner class BottomSheetNotesViewHolder(parent: ViewGroup, val binding: BottomSheetNotesItemBinding = BottomSheetNotesItemBinding.inflate(parent.layoutInflater(), parent, false)) : BottomSheetItemViewHolder(binding.root) {
        override fun bind(item: IBottomSheetRecyclerViewItem) {
            // The cast throws if an item of another view type is routed here.
            item as BottomSheetRecyclerViewNotes
            val notesBox = binding.bottomSheetNotesBoxEditText
            // Clearing first keeps text from an item previously bound to this recycled holder from
            // surviving; a null text or null resolved value leaves the box empty.
            notesBox.setText("")
            notesBox.append(item.text?.value(notesBox.context).orEmpty())

            // Setting the listener on every bind replaces the old one, so a recycled holder only
            // ever notifies the item it currently shows.
            notesBox.setOnFocusChangeListener { _, hasFocus ->
                notesBox.isCursorVisible = hasFocus
                if (hasFocus) {
                    item.onFocused()
                }
            }
        }
    }
}
