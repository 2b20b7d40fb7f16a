package com.galrotra.galrotra.bottomsheet.recycler

import android.view.ViewGroup

/** Creates and binds the rows of one [BottomSheetComponent] for [BottomSheetAdapter]. */
interface BottomSheetDelegateAdapter {
    fun onCreateViewHolder(parent: ViewGroup): BottomSheetItemViewHolder

    fun onBindViewHolder(holder: BottomSheetItemViewHolder, item: IBottomSheetRecyclerViewItem)
}
