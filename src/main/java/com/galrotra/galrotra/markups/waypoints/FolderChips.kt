package com.galrotra.galrotra.markups.waypoints

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/** Shows the waypoint's folders row ([ChipListItem]s) in this list, in one horizontal line of chips. */
fun RecyclerView.setViewFromDisplay(display: List<ChipListItem>) {
    val chips = adapter as? ChipsAdapter ?: ChipsAdapter().also { chipsAdapter ->
        layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        adapter = chipsAdapter
    }
    chips.submitList(display)
}
