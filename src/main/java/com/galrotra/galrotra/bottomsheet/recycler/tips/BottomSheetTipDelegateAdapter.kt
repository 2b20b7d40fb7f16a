/*
 * Builds each tip row as a TipTextView created in code, with no layout file, and fills it from a
 * BottomSheetRecyclerViewTip.
 */
package com.galrotra.galrotra.bottomsheet.recycler.tips

import android.view.ViewGroup
import com.galrotra.galrotra.bottomsheet.recycler.BottomSheetDelegateAdapter
import com.galrotra.galrotra.bottomsheet.recycler.BottomSheetItemViewHolder
import com.galrotra.galrotra.bottomsheet.recycler.IBottomSheetRecyclerViewItem
import com.galrotra.galrotra.featurequery.richcontent.customviews.TipTextView

/** The tip rows, [BottomSheetRecyclerViewTip]: its description with the detail in bold, and its icon. */
class BottomSheetTipDelegateAdapter : BottomSheetDelegateAdapter {
    override fun onCreateViewHolder(parent: ViewGroup): BottomSheetItemViewHolder = TipViewHolder(TipTextView(parent.context))

    override fun onBindViewHolder(holder: BottomSheetItemViewHolder, item: IBottomSheetRecyclerViewItem) = holder.bind(item)

    class TipViewHolder(private val view: TipTextView) : BottomSheetItemViewHolder(view) {
        override fun bind(item: IBottomSheetRecyclerViewItem) {
            // The cast throws ClassCastException for any other item type, so this holder must
            // receive only tip items.
            item as BottomSheetRecyclerViewTip
            // The description is a string resource id resolved here; a null detail becomes an
            // empty string.
            view.setFields(view.context.getString(item.description), item.detail.orEmpty(), item.drawableId)
        }
    }
}
