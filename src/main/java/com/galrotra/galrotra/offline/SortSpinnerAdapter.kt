package com.galrotra.galrotra.offline

import android.content.Context
import android.widget.ArrayAdapter

/**
 * The offline maps tab's sort choices, one per [OfflineMapsViewModel.SortType] in declaration order.
 */
class SortSpinnerAdapter(context: Context) : ArrayAdapter<String>(
    context,
    android.R.layout.simple_spinner_item,
    OfflineMapsViewModel.SortType.entries.map { context.getString(it.labelId) },
) {
    init {
        setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
    }
}
