/*
 * Inflates the create UI, routes its callbacks to the view model, renders the view model's state
 * and handles its one-off events while the view is at least started. On view creation the map's
 * offline plugin gets its overlay and visible region, and on view destruction the overlay is
 * hidden again, so the two steps must stay paired. Exits go through the parent fragment manager
 * and are dropped once state has been saved.
 */
package com.galrotra.galrotra.offline.create.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.activity.addCallback
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.galrotra.core.measurement.geometry.Rectangle
import com.galrotra.data.offline.OfflineMap
import com.galrotra.galrotra.MainActivity
import com.galrotra.galrotra.R
import com.galrotra.galrotra.map.plugins.getOfflinePlugin
import com.galrotra.galrotra.offline.create.ui.main.OfflineMapCreateUi
import com.galrotra.galrotra.offline.create.ui.main.OfflineMapCreateUiListener
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

/**
 * The offline map create screen over the map: the area in the map's frame is saved under the name, notes and
 * detail level chosen here, and its download is queued. Hosts [OfflineMapCreateUi] over [OfflineMapCreateViewModel].
 * While it is open the map's offline plugin frames the area on the map (its overlay, within the detail level's
 * maximum area) and hands it on to the offline map repository as the camera moves.
 */
@AndroidEntryPoint(Fragment::class)
class OfflineMapCreateFragment : Hilt_OfflineMapCreateFragment(), OfflineMapCreateUiListener {

    private val viewModel: OfflineMapCreateViewModel by viewModels()

    /**
     * Set in onCreateView and cleared in onDestroyView. Events that arrive while it is null do
     * nothing.
     */
    private var ui: OfflineMapCreateUi? = null

    /**
     * Null unless the host is MainActivity with its binding present. Every plugin call below is
     * then skipped.
     */
    private val mapView get() = (activity as? MainActivity)?.mainBinding?.mapView

    private val offlinePlugin get() = mapView?.let(::getOfflinePlugin)

    /**
     * When there is no container, a throwaway FrameLayout built from the inflater's context is
     * passed as the parent. The fragment registers as listener before it keeps the UI.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        OfflineMapCreateUi(inflater, container ?: FrameLayout(inflater.context)).also {
            it.addEventListener(this)
            ui = it
        }.view

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mapView?.let { map ->
            offlinePlugin?.run {
                addOfflineMapOverlayLayer()
                // The region is the whole map view in pixels, so a 1080×1920 view gives
                // Rectangle(0, 0, 1080, 1920). The overlay layer is added before its region and
                // visibility are set.
                setOfflineMapVisibleRegion(Rectangle(0f, 0f, map.width.toFloat(), map.height.toFloat()))
                setOfflineMapOverlayLayerVisibility(true)
            }
        }
        // Tied to the view lifecycle, so the callback is removed with the view. The view model
        // decides what to do from the sheet's current state, which is null when there is no UI.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            viewModel.onBackPressedRequested(ui?.bottomSheetBehavior?.state)
        }
        viewLifecycleOwner.lifecycleScope.launch {
            // Both collectors are cancelled when the view drops below STARTED and are launched
            // again when it starts.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch { viewModel.state.collect { ui?.render(it.asDisplay()) } }
                launch { viewModel.event.collect { onEvent(it) } }
            }
        }
    }

    private fun onEvent(event: OfflineMapCreateEvent) {
        when (event) {
            is OfflineMapCreateEvent.MaxAreaUpdated -> offlinePlugin?.setMaxOfflineMapArea(event.maxArea)
            // Save stays disabled while the map is being created. Only the can't-save message
            // below turns it back on.
            OfflineMapCreateEvent.CreatingOfflineMap -> ui?.setSaveEnabled(false)
            is OfflineMapCreateEvent.CantSaveMapDialogMessage -> {
                ui?.setSaveEnabled(true)
                OfflineMapDialogFragment.newInstance(event.title, event.message, R.string.ok).show(childFragmentManager, "OfflineMapDialogFragment")
            }
            OfflineMapCreateEvent.BottomSheetExpanded -> ui?.bottomSheetBehavior?.state = BottomSheetBehavior.STATE_EXPANDED
            OfflineMapCreateEvent.BottomSheetCollapse -> ui?.bottomSheetBehavior?.state = BottomSheetBehavior.STATE_COLLAPSED
            OfflineMapCreateEvent.ExitCreateOfflineMapOnErrorEvent, OfflineMapCreateEvent.ExitCreateOfflineMapEvent -> exit()
        }
    }

    private fun exit() {
        val manager = parentFragmentManager
        // Fragment transactions after state has been saved throw IllegalStateException, so the
        // exit is dropped instead. When it goes ahead, it pops a back stack entry if there is one
        // and otherwise removes this fragment directly.
        if (manager.isStateSaved) return
        if (manager.backStackEntryCount > 0) manager.popBackStack() else manager.beginTransaction().remove(this).commit()
    }

    override fun onToolbarCancelClicked() = viewModel.exitRequested(cancel = true)

    override fun onSaveClicked() {
        ui?.removeFocus()
        viewModel.onSaveButtonClick()
    }

    override fun onBottomSheetStateChanged(newState: Int) {
        if (newState == BottomSheetBehavior.STATE_COLLAPSED) viewModel.onBottomSheetCollapsed()
    }

    override fun onMapDetailSelected(detailLevel: OfflineMap.DetailLevel) = viewModel.setDetailLevel(detailLevel)

    override fun onDetailHelpClicked() = viewModel.onMapDetailHelpClicked()

    override fun onMapDetailHelpCloseClicked() = viewModel.onMapDetailHelpCloseClicked()

    override fun onMapTitleChanged(mapTitle: String) = viewModel.onMapTitleChanged(mapTitle)

    override fun onMapNotesChanged(notes: String) = viewModel.onMapNotesChanged(notes)

    override fun onDestroyView() {
        // Runs before super and before ui is cleared. The layer added in onViewCreated is hidden
        // here, not removed.
        offlinePlugin?.setOfflineMapOverlayLayerVisibility(false)
        super.onDestroyView()
        ui = null
    }

    companion object {
        fun newInstance() = OfflineMapCreateFragment()
    }
}
