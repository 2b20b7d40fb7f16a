/*
 * Shows an AlertDialog that lists every entry of offlineMapDetailInfoItems as a row with an icon,
 * a title and one or two descriptions. The RecyclerView is built together with the object, and the
 * dialog is built lazily on the first show. The adapter is attached on show, and resetAdapter
 * detaches it. The next show attaches a fresh Adapter, and the same dialog opens again.
 */
package com.galrotra.galrotra.offline

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.galrotra.galrotra.R
import com.galrotra.galrotra.databinding.CreateOfflineMapDetailInfoItemBinding
import com.galrotra.galrotra.offline.create.ui.main.offlineMapDetailInfoItems

/**
 * The "what is map detail" dialog: every detail level with its preview and description.
 */
class OfflineMapDetailInfoDialog(private val context: Context) {
    /**
     * Created eagerly so the lazily built dialog can take it as its view; every show reuses this
     * one RecyclerView.
     */
    private val list = RecyclerView(context).apply { layoutManager = LinearLayoutManager(context) }
    /**
     * Lazy, so the builder runs only once; later calls to show reopen this same dialog.
     */
    private val dialog: AlertDialog by lazy {
        AlertDialog.Builder(context)
            .setTitle(R.string.offline_map_detail_help_title)
            .setView(list)
            .setPositiveButton(R.string.ok, null)
            .create()
    }

    fun show() {
        // A new Adapter is attached only when none is present, that is on the first show or after
        // resetAdapter.
        if (list.adapter == null) list.adapter = Adapter()
        dialog.show()
    }

    /** Lets go of the rows when the screen's view goes. */
    fun resetAdapter() {
        list.adapter = null
    }

    private class Adapter : RecyclerView.Adapter<Adapter.ViewHolder>() {
        class ViewHolder(val binding: CreateOfflineMapDetailInfoItemBinding) : RecyclerView.ViewHolder(binding.root)

        /**
         * Rows follow the shared list's order and size.
         */
        override fun getItemCount() = offlineMapDetailInfoItems.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            ViewHolder(CreateOfflineMapDetailInfoItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val item = offlineMapDetailInfoItems[position]
            with(holder.binding) {
                createOfflineDetailInfoIcon.setImageResource(item.iconId)
                createOfflineDetailInfoTitle.setText(item.labelId)
                createOfflineDetailInfoText.setText(item.descriptionId)
                // Visibility is set on every bind because holders are recycled. Otherwise a holder
                // last bound to an item with a second description would keep showing it for an
                // item without one.
                createOfflineDetailInfoText2.isVisible = item.description2Id != null
                item.description2Id?.let { createOfflineDetailInfoText2.setText(it) }
            }
        }
    }
}
