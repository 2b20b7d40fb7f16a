/*
 * Binds the offline tab's single button row. The new-map button is enabled only while online, and
 * the second button's label and click both follow whether the user turned offline mode on. Clicks
 * go to the two constructor callbacks, and the adapter keeps no state beyond the submitted list.
 */
package com.galrotra.galrotra.offline.recycler

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.galrotra.galrotra.R
import com.galrotra.galrotra.databinding.OfflineMapV2NewButtonLayoutBinding
import com.galrotra.galrotra.databinding.OfflineMapV2OfflineButtonLayoutBinding

/**
 * The offline maps tab's button row: a new map (while online), and going offline or back online.
 */
class OfflineMapButtonAdapter(
    private val onNewMap: () -> Unit,
    private val onToggleOfflineMode: (Boolean) -> Unit,
) : ListAdapter<OfflineMapButtonAdapter.OfflineMapButtonItem, OfflineMapButtonAdapter.ViewHolder>(Diff) {

    /** [isOnline]: the app's offline mode is off; [isUserOffline]: the user turned it on; [autoUpdates]: maps update themselves. */
    data class OfflineMapButtonItem(val isOnline: Boolean, val isUserOffline: Boolean, val autoUpdates: Boolean)

    /**
     * The inflated row is the item view, and the two bindings wrap views found inside it.
     */
    class ViewHolder(
        parent: ViewGroup,
        val newButton: OfflineMapV2NewButtonLayoutBinding,
        val offlineButton: OfflineMapV2OfflineButtonLayoutBinding,
    ) : RecyclerView.ViewHolder(parent)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val row = LayoutInflater.from(parent.context).inflate(R.layout.offline_map_v2_buttons_item, parent, false) as ViewGroup
        return ViewHolder(
            row,
            OfflineMapV2NewButtonLayoutBinding.bind(row.findViewById(R.id.new_offline_map_button_container)),
            OfflineMapV2OfflineButtonLayoutBinding.bind(row.findViewById(R.id.offline_map_go_offline_root)),
        )
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = getItem(position)
        // A disabled view does not deliver clicks, so the listener below fires only while online.
        holder.newButton.root.isEnabled = item.isOnline
        holder.newButton.root.setOnClickListener { onNewMap() }
        holder.offlineButton.offlineMapGoOfflineText.setText(if (item.isUserOffline) R.string.offline_map_go_online else R.string.offline_map_go_offline)
        // Asks for the opposite mode. When isUserOffline is true, the tap passes false (go
        // online); otherwise it passes true.
        holder.offlineButton.root.setOnClickListener { onToggleOfflineMode(!item.isUserOffline) }
    }

    private object Diff : DiffUtil.ItemCallback<OfflineMapButtonItem>() {
        /**
         * Every item counts as the same row, so a new item is compared by contents and rebinds in
         * place rather than being replaced.
         */
        override fun areItemsTheSame(oldItem: OfflineMapButtonItem, newItem: OfflineMapButtonItem) = true
        override fun areContentsTheSame(oldItem: OfflineMapButtonItem, newItem: OfflineMapButtonItem) = oldItem == newItem
    }
}
