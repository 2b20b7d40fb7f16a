/*
 * Adapter for the satellite list, where each addAll call replaces the previous contents rather
 * than appending.
 */
package com.galrotra.galrotra.gps

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

class GpsStatusRecyclerViewAdapter : RecyclerView.Adapter<GpsStatusViewHolder>() {
    private val items = ArrayList<ONXSatelliteMeta>()

    fun addAll(list: List<ONXSatelliteMeta>) {
        items.apply {
            clear()
            addAll(list)
        }
        // A full refresh redraws every row, because the old and new lists are not compared.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = GpsStatusViewHolder(parent)

    override fun getItemCount(): Int = items.count()

    override fun onBindViewHolder(holder: GpsStatusViewHolder, position: Int) {
        holder.onBind(items[position])
    }
}
