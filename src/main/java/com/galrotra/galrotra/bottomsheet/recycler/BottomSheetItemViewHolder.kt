package com.galrotra.galrotra.bottomsheet.recycler

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** The view holder of a bottom sheet row, bound to its item by its delegate adapter. */
abstract class BottomSheetItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    abstract fun bind(item: IBottomSheetRecyclerViewItem)
}
