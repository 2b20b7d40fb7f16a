/*
 * Runs an editing screen for one offline map inside a bottom sheet, covering its name, notes,
 * detail level, size figures and quick stats. While the view is at least STARTED, each view-model
 * flow is collected in its own coroutine and written into the matching view. Back press, the
 * cancel button and hiding the sheet all pass the current name and notes to viewModel.onBackPress.
 * Save passes them to saveOfflineMap. The view model's onExit emission then reaches onExitEditMap,
 * which removes the back handler, optionally saves, and leaves. onViewCreated must create
 * quickStatsAdapter and the info dialog before onActivityCreated attaches them to views.
 */
package com.galrotra.galrotra.offline.edit

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.galrotra.analyticsevents.external.AnalyticsEvent
import com.galrotra.analyticsevents.external.SendAnalyticsEventUseCase
import com.galrotra.common.base.ViewBindingFragment
import com.galrotra.common.utils.fromSharedPreferences
import com.galrotra.core.measurement.UnitSystem
import com.galrotra.data.offline.OfflineMap
import com.galrotra.galrotra.R
import com.galrotra.galrotra.bottomsheet.CardSystemBottomSheetBehavior
import com.galrotra.galrotra.customviews.recyclerviews.QuickStatItemDecoration
import com.galrotra.galrotra.databinding.FragmentEditOfflineMapV3Binding
import com.galrotra.galrotra.markups.details.QuickStatsAdapter
import com.galrotra.galrotra.offline.OfflineMapDetailInfoDialog
import com.galrotra.galrotra.offline.create.OfflineMapDetailItemAdapter
import com.galrotra.galrotra.utils.hideKeyboard
import dagger.hilt.android.AndroidEntryPoint
import java.util.Locale
import java.util.UUID
import javax.inject.Inject
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

@AndroidEntryPoint(ViewBindingFragment::class)
class EditOfflineMapV2Fragment : Hilt_EditOfflineMapV2Fragment<FragmentEditOfflineMapV3Binding>() {

	@Inject
	lateinit var send: SendAnalyticsEventUseCase
	val viewModel: EditOfflineMapV2ViewModel by viewModels()
	private lateinit var bottomSheetBehavior: CardSystemBottomSheetBehavior<*>

	val mapDetailItemAdapter: OfflineMapDetailItemAdapter by lazy { OfflineMapDetailItemAdapter() }

	private var quickStatsAdapter: QuickStatsAdapter? = null

	/**
	 * Enabled from construction, so every back press goes to the view model until onExitEditMap
	 * removes it.
	 */
	private val backPressedCallback = object : OnBackPressedCallback(true) {
		override fun handleOnBackPressed() { viewModel.onBackPress(currentName, currentNotes) }
	}

	override fun inflate(inflater: LayoutInflater, container: ViewGroup?): FragmentEditOfflineMapV3Binding {
		return FragmentEditOfflineMapV3Binding.inflate(layoutInflater, container, false)
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)

		// Assigned for each new view and used again in onDestroyView to unregister the sheet
		// callback.
		bottomSheetBehavior = CardSystemBottomSheetBehavior.from(requireViewBinding.fragmentEditOfflineMapBottomsheet)
		bottomSheetBehavior.addBottomSheetCallback(bottomSheetCallback)
		bottomSheetBehavior.setExpanded()
		// A fresh dialog is built for each view, and onDestroyView resets its adapter.
		mapDetailInfoDialog = OfflineMapDetailInfoDialog(requireContext())

		val state = Lifecycle.State.STARTED
		val lifecycleOwner = viewLifecycleOwner
		with(requireViewBinding) {
			lifecycleOwner.lifecycleScope.launch {
				lifecycleOwner.repeatOnLifecycle(state) {
					// Each emitted map, including null, rebuilds the item lists through
					// populateOfflineMapItems; the emitted value itself is not read.
					viewModel.offlineMap.collect(OfflineMapItemsCollector())
				}
			}

			lifecycleOwner.lifecycleScope.launch {
				lifecycleOwner.repeatOnLifecycle(state) {
					// This collector and the one below each read the other flow's current value,
					// so the label shows "size/available" whichever side changes; for example,
					// size 120 with 5000 available gives "120/5000".
					viewModel.diskSpaceAvailable.collect { available ->
						editOfflineMapCurrentSize.offlineMapEstSize.text = String.format(Locale.getDefault(), "%s/%s", viewModel.currentMapSizeInMB.value, available)
					}
				}
			}
			lifecycleOwner.lifecycleScope.launch {
				lifecycleOwner.repeatOnLifecycle(state) {
					viewModel.currentMapSizeInMB.collect { size ->
						editOfflineMapCurrentSize.offlineMapEstSize.text = String.format(Locale.getDefault(), "%s/%s", size, viewModel.diskSpaceAvailable.value)
					}
				}
			}

			lifecycleOwner.lifecycleScope.launch {
				lifecycleOwner.repeatOnLifecycle(state) {
					viewModel.onExit.collect { (save, map) ->
						onExitEditMap(save, map)
					}
				}
			}
			lifecycleOwner.lifecycleScope.launch {
				lifecycleOwner.repeatOnLifecycle(state) {
					// A null wrapper or a null result from get() shows nothing; otherwise the
					// dialog is shown on the activity's fragment manager.
					viewModel.alertDialog.collect { dialog ->
						dialog?.get()?.show(requireActivity().supportFragmentManager, "OfflineDeleteConfirmation")
					}
				}
			}
			lifecycleOwner.lifecycleScope.launch {
				lifecycleOwner.repeatOnLifecycle(state) {
					viewModel.titleItem.collect {
						editOfflineMapTitle.updateModel(it)
					}
				}
			}
			// Created here so that it already exists when onActivityCreated sets it as the
			// quick-stats recycler's adapter.
			quickStatsAdapter = QuickStatsAdapter(requireContext())
			lifecycleOwner.lifecycleScope.launch {
				lifecycleOwner.repeatOnLifecycle(state) {
					viewModel.quickStats.collect { stats ->
						quickStatsAdapter?.submitList(stats)
					}
				}
			}
			lifecycleOwner.lifecycleScope.launch {
				lifecycleOwner.repeatOnLifecycle(state) {
					viewModel.notesItem.collect {
						editOfflineMapNotes.updateModel(it)
					}
				}
			}
			lifecycleOwner.lifecycleScope.launch {
				lifecycleOwner.repeatOnLifecycle(state) {
					viewModel.mapDetailInfoItems.collect { items ->
						mapDetailItemAdapter.submitList(items)
					}
				}
			}
			lifecycleOwner.lifecycleScope.launch {
				lifecycleOwner.repeatOnLifecycle(state) {
					viewModel.mapDetail.collect { value ->
						editOfflineMapDetailSlider.createOfflineMapDetailItemHolderSliderBar.apply {
							visibility = View.VISIBLE
							// The slider position is the ordinal of the detail value, so the
							// slider steps follow the enum's declaration order.
							progress = value.ordinal
						}
					}
				}
			}

			editOfflineMapDetailSlider.createOfflineV2QuestionIcon.setOnClickListener {
				mapDetailInfoDialog?.show()
			}

			editOfflineMapCurrentSize.offlineMapEstSizeTitle.text = getString(R.string.offline_map_create_current_size_title)
			editOfflineMapDetailSlider.createOfflineMapDetailItemHolderTitle.text = getString(R.string.offline_map_map_detail)
		}
	}

	@Deprecated("Deprecated in Java")
	override fun onActivityCreated(savedInstanceState: Bundle?) {
		super.onActivityCreated(savedInstanceState)
		// Bound to the view lifecycle, so the dispatcher drops the callback once the view is
		// destroyed.
		requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backPressedCallback)
		with(requireViewBinding) {
			with(editOfflineMapDetailSlider) {
				offlineMapHighlightedItem.isVisible = false
				offlineMapItemHighlightLine.isVisible = false
			}
			with(editOfflineMapDetailSlider.createOfflineMapDetailItemRecycler) {
				layoutManager = LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
				adapter = mapDetailItemAdapter
			}

			// The last argument is passed as false, with height and width spacing taken from
			// dimension resources.
			editOfflineMapQuickStatRecycler.addItemDecoration(QuickStatItemDecoration(requireContext().resources.getDimensionPixelSize(R.dimen.quick_stats_decoration_height), requireContext().resources.getDimensionPixelSize(R.dimen.quick_stats_decoration_width), false))
			editOfflineMapQuickStatRecycler.layoutManager = FlexboxLayoutManager(requireContext(), FlexDirection.ROW)
			editOfflineMapQuickStatRecycler.adapter = quickStatsAdapter
			editOfflineMapSaveButton.setOnClickListener {
				viewModel.saveOfflineMap(currentName, currentNotes)
				activity?.hideKeyboard()
			}
			// Goes through the activity's back dispatch, so while backPressedCallback is
			// registered, cancelling behaves exactly like a back press.
			editOfflineMapCancelButton.setOnClickListener { activity?.onBackPressed() }
			editOfflineMapDeleteButton.setOnClickListener { viewModel.deleteOfflineMap() }
		}
	}

	override fun onDestroyView() {
		super.onDestroyView()
		// The sheet callback uses the view binding, so it is unregistered together with the view.
		bottomSheetBehavior.removeBottomSheetCallback(bottomSheetCallback)
		mapDetailInfoDialog?.resetAdapter()
	}

	private val bottomSheetCallback = object : BottomSheetBehavior.BottomSheetCallback() {
		override fun onStateChanged(bottomSheet: View, newState: Int) {
			// Other sheet states are ignored.
			when (newState) {
				BottomSheetBehavior.STATE_HALF_EXPANDED -> {
					activity?.hideKeyboard()
					requireViewBinding.fragmentEditOfflineMapRoot.clearFocus()
				}
				// Swiping the sheet away is handled the same way as a back press, with the current
				// field text.
				BottomSheetBehavior.STATE_HIDDEN -> viewModel.onBackPress(currentName, currentNotes)
			}
		}

		override fun onSlide(bottomSheet: View, slideOffset: Float) = Unit
	}

	/**
	 * Only the emission event matters here; the map value is discarded.
	 */
	private inner class OfflineMapItemsCollector : FlowCollector<OfflineMap?> {
		override suspend fun emit(value: OfflineMap?) {
			populateOfflineMapItems()
		}
	}

	fun populateOfflineMapItems() {
		// The unit system is read from shared preferences on every emission, so a changed
		// preference takes effect at the next map update.
		viewModel.populateOfflineMapItems(UnitSystem.fromSharedPreferences(context))
	}

	private var mapDetailInfoDialog: OfflineMapDetailInfoDialog? = null

	/**
	 * A null editor text becomes an empty string; the notes getter below does the same.
	 */
	val currentName get() = requireViewBinding.editOfflineMapTitle.editableTitleEditText.text?.toString().orEmpty()
	val currentNotes get() = requireViewBinding.editOfflineMapNotes.editableNotesEditText.text?.toString().orEmpty()

	fun onExitEditMap(shouldSave: Boolean, offlineMap: OfflineMap?) {
		// Removed first so that the onBackPressed call at the end performs the normal back
		// navigation instead of reaching the view model's onBackPress again.
		backPressedCallback.remove()
		offlineMap?.let {
			if (shouldSave) {
				viewModel.saveOfflineMapDefinition(it)
			}
			// The discard event is sent only when the map has a non-null id, and it carries that
			// id as a string.
			if (!shouldSave) {
				it.id?.let {
					offlineMapId -> send(AnalyticsEvent.OfflineMapEditDiscarded(offlineMapId.toString()))
				}
			}
		}
		// Runs even when offlineMap is null, so the screen is always left once the view model
		// emits onExit.
		activity?.onBackPressed()
	}
	companion object {
		/**
		 * The id is stored as a string under the key "OfflineMapID" in the fragment's arguments.
		 */
		fun newInstance(offlineMapID: UUID) = EditOfflineMapV2Fragment().apply {
			arguments = bundleOf(
				"OfflineMapID" to offlineMapID.toString(),
			)
		}
	}
}
