/*
 * Shows a list of offline maps in a RecyclerView, with each row hosted in a ComposeView.
 * getItemViewType turns each map's download state into a view-type number. onCreateViewHolder uses
 * that number to choose which supplied callback a new holder gets as its main action.
 * onBindViewHolder gives the holder its item and makes a tap on the row pan to the map's region,
 * while DiffUtil matches rows by map id. The extension functions at the end convert an item and
 * its download state into OfflineMapItemData.
 */
package com.galrotra.galrotra.offline.recycler

import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.galrotra.data.offline.OfflineMap
import com.galrotra.feature.offline.mapcontent.ContentTypeDisplay

/**
 * Each callback receives the OfflineMap of the row acted on; the constructor only stores them, and
 * onCreateViewHolder decides which one a holder uses as its main action.
 */
class OfflineMapsAdapter(
    private val panToRegion: (offlineMap: OfflineMap) -> Unit,
    private val saveToDevice: (offlineMap: OfflineMap) -> Unit,
    private val pauseDownload: (offlineMap: OfflineMap) -> Unit,
    private val resumeDownload: (offlineMap: OfflineMap) -> Unit,
    private val retryDownload: (offlineMap: OfflineMap) -> Unit,
    private val updateMap: (offlineMap: OfflineMap) -> Unit,
    private val moreOptions: (offlineMap: OfflineMap, canRemoveFromDevice: Boolean) -> Unit
) : ListAdapter<OfflineMapsAdapter.OfflineMapViewItem, RecyclerView.ViewHolder>(diffCallback) {

    /**
     * viewType is the value from getItemViewType, so holders are only reused for rows in the same
     * state; a row going from DOWNLOADING to PAUSED is rebound in a PAUSED holder wired to
     * resumeDownload.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OfflineMapViewHolder {
        val context = parent.context
        val composeView = ComposeView(context).apply {
            // The composition is disposed when the view leaves the window or its holder is dropped
            // from the recycled pool, so a holder that is merely recycled keeps its composition
            // between binds.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnDetachedFromWindowOrReleasedFromPool)
        }

        return when (viewType) {
            VIEW_TYPE_DOWNLOAD -> OfflineMapViewHolder(composeView, VIEW_TYPE_DOWNLOAD, moreOptions, saveToDevice)
            VIEW_TYPE_DOWNLOADING -> OfflineMapViewHolder(composeView, VIEW_TYPE_DOWNLOADING, moreOptions, pauseDownload)
            VIEW_TYPE_PAUSED -> OfflineMapViewHolder(composeView, VIEW_TYPE_PAUSED, moreOptions, resumeDownload)
            VIEW_TYPE_DOWNLOADED -> OfflineMapViewHolder(composeView, VIEW_TYPE_DOWNLOADED, moreOptions, panToRegion)
            VIEW_TYPE_DOWNLOAD_FAILED -> OfflineMapViewHolder(composeView, VIEW_TYPE_DOWNLOAD_FAILED, moreOptions, retryDownload)
            VIEW_TYPE_UPDATE_AVAILABLE -> OfflineMapViewHolder(composeView, VIEW_TYPE_DOWNLOADED, moreOptions, updateMap)
            VIEW_TYPE_UPDATE_REQUIRED -> OfflineMapViewHolder(composeView, VIEW_TYPE_UPDATE_AVAILABLE, moreOptions, updateMap)
            // Queued rows get no main-action callback and share the DOWNLOADING display type with
            // rows that are downloading.
            VIEW_TYPE_QUEUED_FOR_DOWNLOAD -> OfflineMapViewHolder(composeView, VIEW_TYPE_DOWNLOADING, moreOptions, null)
            else -> throw IllegalArgumentException("Unhandled view holder type")
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        (holder as OfflineMapViewHolder).bind(item)
        // The listener is set again on every bind so it captures the item now at this position,
        // not the one a recycled holder showed before.
        holder.itemView.setOnClickListener {
            panToRegion(item.offlineMap)
        }
    }

    /**
     * The when has no else branch, so it compiles only while every State is mapped; a new state
     * must be given a view type here.
     */
    override fun getItemViewType(position: Int): Int {
        return when (getItem(position).offlineMap.download.state) {
            OfflineMap.Download.State.AVAILABLE -> VIEW_TYPE_DOWNLOAD
            OfflineMap.Download.State.DOWNLOADING -> VIEW_TYPE_DOWNLOADING
            OfflineMap.Download.State.PAUSED -> VIEW_TYPE_PAUSED
            OfflineMap.Download.State.DOWNLOADED -> VIEW_TYPE_DOWNLOADED
            OfflineMap.Download.State.UPDATE_AVAILABLE -> VIEW_TYPE_UPDATE_AVAILABLE
            OfflineMap.Download.State.UPDATE_REQUIRED -> VIEW_TYPE_UPDATE_REQUIRED
            OfflineMap.Download.State.FAILED -> VIEW_TYPE_DOWNLOAD_FAILED
            OfflineMap.Download.State.QUEUED_FOR_DOWNLOAD -> VIEW_TYPE_QUEUED_FOR_DOWNLOAD
        }
    }

    /**
     * A row's data is the map plus display flags; the whole value is compared by diffCallback, so
     * a change to any field rebinds the row.
     */
    data class OfflineMapViewItem(
        val offlineMap: OfflineMap,
        val contentTypeDisplay: ContentTypeDisplay?,
        val isEnabled: Boolean,
        val isHighlighted: Boolean,
        val showContentType: Boolean,
    ) {
        /**
         * For example, an item whose contentTypeDisplay is null reports true, and any non-null
         * display reports false.
         */
        val canRemoveFromDevice: Boolean get() = contentTypeDisplay == null
    }

    companion object {
        /**
         * These are private to this adapter and need only differ from one another.
         */
        private const val VIEW_TYPE_DOWNLOAD = 0
        private const val VIEW_TYPE_DOWNLOADING = 1
        private const val VIEW_TYPE_PAUSED = 2
        private const val VIEW_TYPE_DOWNLOADED = 3
        private const val VIEW_TYPE_DOWNLOAD_FAILED = 4
        private const val VIEW_TYPE_UPDATE_AVAILABLE = 5
        private const val VIEW_TYPE_UPDATE_REQUIRED = 6
        private const val VIEW_TYPE_QUEUED_FOR_DOWNLOAD = 7

        private val diffCallback = object : DiffUtil.ItemCallback<OfflineMapViewItem>() {
            // Rows count as the same item when their map ids match, so a state change keeps the
            // row in place instead of removing and reinserting it.
            override fun areItemsTheSame(oldItem: OfflineMapViewItem, newItem: OfflineMapViewItem) = oldItem.offlineMap.id == newItem.offlineMap.id
            // Data-class equality compares all five fields; toggling only isHighlighted on the
            // same map counts as a content change and rebinds that row.
            override fun areContentsTheSame(oldItem: OfflineMapViewItem, newItem: OfflineMapViewItem) = oldItem == newItem
        }
    }
}

/**
 * Copies the name, content display and download figures into OfflineMapItemData, converting the
 * state with the function below.
 */
fun OfflineMapsAdapter.OfflineMapViewItem.toOfflineMapItemData(): OfflineMapItemData = OfflineMapItemData(
    name = offlineMap.name,
    contentTypeDisplay = contentTypeDisplay,
    downloadState = offlineMap.download.state.toOfflineMapItemDataDownloadState(),
    downloadBytesCurrent = offlineMap.download.currentSize,
    downloadBytesTotal = offlineMap.download.totalSize,
    percentageDownloaded = offlineMap.download.percentageOfBytesDownloaded,
)

/**
 * This is a one-to-one match of each state to the same-named DownloadState, and it is exhaustive,
 * so it stays in step with the enum at compile time.
 */
fun OfflineMap.Download.State.toOfflineMapItemDataDownloadState(): OfflineMapItemData.DownloadState = when (this) {
    OfflineMap.Download.State.AVAILABLE -> OfflineMapItemData.DownloadState.AVAILABLE
    OfflineMap.Download.State.QUEUED_FOR_DOWNLOAD -> OfflineMapItemData.DownloadState.QUEUED_FOR_DOWNLOAD
    OfflineMap.Download.State.DOWNLOADING -> OfflineMapItemData.DownloadState.DOWNLOADING
    OfflineMap.Download.State.PAUSED -> OfflineMapItemData.DownloadState.PAUSED
    OfflineMap.Download.State.FAILED -> OfflineMapItemData.DownloadState.FAILED
    OfflineMap.Download.State.DOWNLOADED -> OfflineMapItemData.DownloadState.DOWNLOADED
    OfflineMap.Download.State.UPDATE_AVAILABLE -> OfflineMapItemData.DownloadState.UPDATE_AVAILABLE
    OfflineMap.Download.State.UPDATE_REQUIRED -> OfflineMapItemData.DownloadState.UPDATE_REQUIRED
}
