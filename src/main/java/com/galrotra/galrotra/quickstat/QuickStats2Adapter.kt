package com.galrotra.galrotra.quickstat

import androidx.recyclerview.widget.RecyclerView

/** The horizontal list of quick stats in a bottom sheet row (QuickStats2DelegateAdapter); subclasses choose the stat views. */
abstract class QuickStats2Adapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    abstract fun setQuickStats(newList: List<QuickStat2Data>)
}
