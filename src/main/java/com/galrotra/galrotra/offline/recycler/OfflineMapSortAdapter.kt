/*
 * Shows the offline-map sort choice as a list row holding a spinner, and passes the user's pick to
 * a callback. The submitted list holds SortType values, and each row binds one of them. Binding
 * sets the spinner to that value's ordinal, and a selected spinner position is mapped back to a
 * SortType. Item identity and content both use plain equality, so a changed value counts as a
 * different item.
 */
package com.galrotra.galrotra.offline.recycler

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.galrotra.galrotra.databinding.LayoutOfflineMapSortItemBinding
import com.galrotra.galrotra.offline.OfflineMapsViewModel
import com.galrotra.galrotra.offline.SortSpinnerAdapter

/**
 * The setSortType callback receives every spinner selection; it is the only way this adapter
 * reports a choice.
 */
class OfflineMapSortAdapter(
    val setSortType: (OfflineMapsViewModel.SortType) -> Unit
) : ListAdapter<OfflineMapsViewModel.SortType, RecyclerView.ViewHolder>(object : DiffUtil.ItemCallback<OfflineMapsViewModel.SortType>() {
    override fun areContentsTheSame(
        oldItem: OfflineMapsViewModel.SortType,
        newItem: OfflineMapsViewModel.SortType
    ): Boolean {
        return oldItem == newItem
    }

    override fun areItemsTheSame(
        oldItem: OfflineMapsViewModel.SortType,
        newItem: OfflineMapsViewModel.SortType
    ): Boolean {
        return oldItem == newItem
    }

}) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        OfflineMapSortViewHolder(
            LayoutOfflineMapSortItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )

    // The cast holds because onCreateViewHolder creates only OfflineMapSortViewHolder.
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as OfflineMapSortViewHolder).bind(getItem(position))
    }

    inner class OfflineMapSortViewHolder(val itemBinding: LayoutOfflineMapSortItemBinding) : RecyclerView.ViewHolder(itemBinding.root) {
        fun bind(sortType: OfflineMapsViewModel.SortType) {
            itemBinding.apply {
               offlineMapsV2SortSelector.apply {
                   // Each bind attaches a fresh SortSpinnerAdapter, so recycled rows do not keep
                   // an earlier adapter.
                   adapter = SortSpinnerAdapter(root.context)
                   // Assumes spinner positions follow SortType declaration order, so ordinal 0
                   // selects the first entry.
                   setSelection(sortType.ordinal)
                   onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                       override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                           // fromOrdinal reverses the ordinal used for setSelection above, turning
                           // the picked position back into a SortType.
                           setSortType(OfflineMapsViewModel.SortType.fromOrdinal(position))
                       }

                       // With nothing selected no callback fires, so the last sort type stays in
                       // effect.
                       override fun onNothingSelected(parent: AdapterView<*>?) = Unit
                   }
               }
            }
        }
    }
}
