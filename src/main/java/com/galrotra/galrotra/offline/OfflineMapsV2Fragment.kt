/*
 * Builds the offline maps tab as one RecyclerView fed by a ConcatAdapter of four adapters:
 * buttons, update notice, sort selector and map rows. Each adapter is filled from a flow of the
 * activity-scoped OfflineMapsViewModel while the view is at least STARTED. Row and header actions
 * call into the view model, which queues downloads and syncs. The fragment reacts to the results
 * by showing the limit dialog and toggling the loading indicator. The binding and view-bound
 * adapters are created in onViewCreated and dropped in onDestroyView, and every view creation
 * starts a sync.
 */
package com.galrotra.galrotra.offline

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import com.galrotra.analyticsevents.external.AnalyticsEvent
import com.galrotra.analyticsevents.external.SendAnalyticsEventUseCase
import com.galrotra.data.offline.OfflineMap
import com.galrotra.feature.connectivity.ConnectivityViewModel
import com.galrotra.galrotra.offline.recycler.OfflineMapSortAdapter
import com.galrotra.galrotra.offline.recycler.OfflineMapsUpdateNoticeAdapter
import com.galrotra.galrotra.offline.ui.RequiredUpdatesState
import javax.inject.Inject
import com.galrotra.galrotra.MainActivity
import com.galrotra.galrotra.R
import com.galrotra.galrotra.bottomnavigation.BottomNavigationViewModel
import com.galrotra.galrotra.databinding.FragmentOfflineMapsV2Binding
import com.galrotra.galrotra.map.MapViewModel
import com.galrotra.galrotra.offline.edit.EditOfflineMapV2Fragment
import com.galrotra.galrotra.offline.limit.OfflineMapLimitDialogFragment
import com.galrotra.galrotra.offline.recycler.OfflineMapButtonAdapter
import com.galrotra.galrotra.offline.recycler.OfflineMapsAdapter
import com.galrotra.geometry.ONXEnvelope
import com.galrotra.geometry.ONXPoint
import com.galrotra.map.ONXCameraPosition
import dagger.hilt.android.AndroidEntryPoint
import java.lang.ref.WeakReference
import kotlinx.coroutines.launch

/**
 * The offline maps tab: the user's offline maps with their download state, and the actions each
 * state offers (save to device, pause, resume, retry, update); a tap on a downloaded map shows its
 * area on the map, and a row's overflow offers showing, editing (name and notes), removing the download or deleting the map. The header's
 * overflow menu syncs the maps or updates every download.
 */
@AndroidEntryPoint(Fragment::class)
class OfflineMapsV2Fragment : Hilt_OfflineMapsV2Fragment() {

    /** The tab's actions that reach beyond it (MainActivity's offline map component). */
    interface OnOfflineMapsV2FragmentInteractionListener {
        fun onCreateNewOfflineMap()
    }

    /**
     * The new-map button looks for this on the hosting activity. If the activity doesn't implement
     * it, the tap does nothing.
     */
    interface OnOfflineMapsV2FragmentInteractionListenerProvider {
        fun getOnOfflineMapsV2FragmentInteractionListener(): OnOfflineMapsV2FragmentInteractionListener
    }

    /**
     * Set in onViewCreated and cleared in onDestroyView, so it is null whenever there is no view.
     */
    internal var offlineButtonAdapter: OfflineMapButtonAdapter? = null

    /**
     * The view models are activity-scoped, so they are shared with the activity's other fragments
     * and outlive this fragment's view.
     */
    val bottomNavigationViewModel: BottomNavigationViewModel by activityViewModels()
    private val offlineMapsViewModel: OfflineMapsViewModel by activityViewModels()
    private val mapViewModel: MapViewModel by activityViewModels()
    val connectivityViewModel: ConnectivityViewModel by activityViewModels()

    @Inject lateinit var send: SendAnalyticsEventUseCase

    fun sendAnalyticsEvent(event: AnalyticsEvent) = send(event)

    private var viewBinding: FragmentOfflineMapsV2Binding? = null
    private var offlineMapsAdapter: OfflineMapsAdapter? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FragmentOfflineMapsV2Binding.inflate(inflater, container, false).also { viewBinding = it }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Resume and retry both queue a FULL download through the default type, and only the
        // update action asks for MANUAL_UPDATE.
        val adapter = OfflineMapsAdapter(
            panToRegion = ::panToRegion,
            saveToDevice = { offlineMapsViewModel.download(it) },
            pauseDownload = { offlineMapsViewModel.pauseDownload(it) },
            resumeDownload = { offlineMapsViewModel.download(it) },
            retryDownload = { offlineMapsViewModel.download(it) },
            updateMap = { offlineMapsViewModel.download(it, OfflineMap.Download.Type.MANUAL_UPDATE) },
            moreOptions = ::showMoreOptions,
        )
        offlineMapsAdapter = adapter
        val buttons = OfflineMapButtonAdapter(
            onNewMap = { (activity as? OnOfflineMapsV2FragmentInteractionListenerProvider)?.getOnOfflineMapsV2FragmentInteractionListener()?.onCreateNewOfflineMap() },
            onToggleOfflineMode = offlineMapsViewModel::toggleOfflineMode,
        )
        offlineButtonAdapter = buttons
        // Tapping the notice queues updates for every downloaded map and also records the time the
        // warning was shown.
        val notice = OfflineMapsUpdateNoticeAdapter {
            offlineMapsViewModel.updateExistingOfflineMapDownloads()
            offlineMapsViewModel.requiredUpdatesWarningShown()
        }
        val sort = OfflineMapSortAdapter(offlineMapsViewModel::setSortType)
        viewBinding?.fragmentOfflineMapsV2Recyclerview?.apply {
            layoutManager = LinearLayoutManager(context)
            // The ConcatAdapter's order is the on-screen order: buttons, then notice, then sort
            // selector, then the maps.
            this.adapter = ConcatAdapter(buttons, notice, sort, adapter)
        }

        val fragmentReference = WeakReference(this)
        viewLifecycleOwner.lifecycleScope.launch {
            collectOfflineButtonItems(viewLifecycleOwner, Lifecycle.State.STARTED, offlineMapsViewModel.offlineButtonItems)
        }
        viewLifecycleOwner.lifecycleScope.launch {
            // The child collectors are cancelled when the view drops below STARTED and relaunched
            // when it returns. State flows hand over their current value again on relaunch.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch { collectBottomNavText(fragmentReference) }
                // The sort adapter always holds exactly one item, the current sort type.
                launch { offlineMapsViewModel.sortType.collect { sort.submitList(listOf(it)) } }
                launch {
                    // The notice gets its single item only when the state is Some with showWarning
                    // true. Any other state submits an empty list, which hides the notice.
                    offlineMapsViewModel.requiredUpdates.collect { state ->
                        notice.submitList(listOfNotNull(OfflineMapsUpdateNoticeAdapter.OfflineMapsNoticeItem(true).takeIf { (state as? RequiredUpdatesState.Some)?.showWarning == true }))
                    }
                }
                launch {
                    offlineMapsViewModel.sortedOfflineContent.collect { content ->
                        adapter.submitList(
                            content.map {
                                // Every row is shown enabled and unhighlighted, with no content
                                // type.
                                OfflineMapsAdapter.OfflineMapViewItem(
                                    offlineMap = it.offlineMap,
                                    contentTypeDisplay = null,
                                    isEnabled = true,
                                    isHighlighted = false,
                                    showContentType = false,
                                )
                            },
                        )
                    }
                }
                launch {
                    // A new limit dialog opens for each emission, and the emitted limit value
                    // itself is not used here. The SharedFlow has no replay, so an event emitted
                    // while this collector isn't running is never seen.
                    offlineMapsViewModel.downloadLimitReached.collect {
                        OfflineMapLimitDialogFragment.newInstance().show(requireActivity().supportFragmentManager, "OfflineMapLimitDialogFragment")
                    }
                }
                launch {
                    // The binding is read through a safe call because the view may already be
                    // gone.
                    offlineMapsViewModel.isSyncing.collect { syncing ->
                        viewBinding?.fragmentOfflineMapsV2Loading?.isVisible = syncing
                    }
                }
            }
        }
        // Runs on every view creation, including a return from the back stack, so the list is
        // re-synced each time.
        syncOfflineMaps()
    }

    fun syncOfflineMaps() = offlineMapsViewModel.syncOfflineMaps()

    fun updateExistingOfflineMapDownloads() = offlineMapsViewModel.updateExistingOfflineMapDownloads()

    /**
     * Builds an envelope from the polygon's bounding box, with corners (bottom, left) and (top,
     * right), and asks the map to animate its camera to fit it.
     */
    private fun panToRegion(offlineMap: OfflineMap) {
        val box = offlineMap.polygon.toBoundingBox()
        mapViewModel.requestCameraPosition(
            ONXCameraPosition.Bounds(ONXEnvelope(ONXPoint(box.bottom, box.left), ONXPoint(box.top, box.right))),
            shouldAnimate = true,
        )
    }

    /** The row's overflow: show the map's area, remove its download from the device (when it may be), or delete the map. */
    private fun showMoreOptions(offlineMap: OfflineMap, canRemoveFromDevice: Boolean) {
        // Any state other than AVAILABLE counts as downloaded, not just a finished download.
        val downloaded = offlineMap.download.state != OfflineMap.Download.State.AVAILABLE
        // The dialog's index picks the matching pair. For example, with the remove option present,
        // Delete is index 3; without it, Delete is index 2.
        val options = buildList<Pair<Int, () -> Unit>> {
            add(R.string.offline_map_option_show_on_map to { panToRegion(offlineMap) })
            // Editing opens only when the host activity is MainActivity; otherwise the option does
            // nothing.
            add(R.string.offline_map_option_edit to { (activity as? MainActivity)?.showFragmentSlide(EditOfflineMapV2Fragment.newInstance(offlineMap.id)) })
            if (canRemoveFromDevice && downloaded) {
                add(R.string.offline_map_option_remove_from_device to { offlineMapsViewModel.removeFromDevice(offlineMap) })
            }
            add(R.string.offline_map_option_delete to { offlineMapsViewModel.delete(offlineMap) })
        }
        AlertDialog.Builder(requireContext())
            .setTitle(offlineMap.name)
            .setItems(options.map { getString(it.first) }.toTypedArray()) { _, which -> options[which].second() }
            .show()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Detaching the ConcatAdapter first releases the adapters from the RecyclerView before the
        // references are dropped.
        viewBinding?.fragmentOfflineMapsV2Recyclerview?.adapter = null
        offlineMapsAdapter = null
        offlineButtonAdapter = null
        viewBinding = null
    }

    companion object {
        fun newInstance() = OfflineMapsV2Fragment()
    }
}
