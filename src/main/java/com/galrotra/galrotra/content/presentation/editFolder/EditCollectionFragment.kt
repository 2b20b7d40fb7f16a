/*
 * Shows an editing screen for a collection inside a bottom sheet and lets the user select its
 * content on the map. The fragment puts an editing-mode markup list adapter into a half-expanded,
 * hideable sheet. It sends list events and the done, cancel and sort choices to
 * EditCollectionViewModel. It then collects the view model's flows only while the view is STARTED,
 * turning them into list updates, map highlights, camera moves, dialogs, menus, analytics events
 * and closing. Multi-select in the activity-scoped FeatureContentSelectionViewModel is switched on
 * at the end of onViewCreated and off in onDestroy, so it stays on across view recreation while
 * the fragment lives.
 */
package com.galrotra.galrotra.content.presentation.editFolder

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.isInvisible
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.galrotra.analyticsevents.external.AnalyticsEvent
import com.galrotra.analyticsevents.external.SendAnalyticsEventUseCase
import com.galrotra.galrotra.R
import com.galrotra.galrotra.bottomsheet.CardSystemBottomSheetBehavior
import com.galrotra.galrotra.content.common.SkipFirstDivider
import com.galrotra.galrotra.content.presentation.markupList.MarkupListAdapter
import com.galrotra.galrotra.content.presentation.sortOptions.SortOptionsDialog
import com.galrotra.galrotra.content.presentation.sortOptions.SortType
import com.galrotra.galrotra.databinding.FragmentEditCollectionBinding
import com.galrotra.galrotra.map.FeatureContentSelectionViewModel
import com.galrotra.galrotra.map.MapViewModel
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.launch

/**
 * Hilt generates Hilt_EditCollectionFragment as a subclass of BaseContentMarkupListFragment, so
 * this class gets that base's behaviour and field injection through the generated parent.
 */
@AndroidEntryPoint(BaseContentMarkupListFragment::class)
class EditCollectionFragment :
    Hilt_EditCollectionFragment<FragmentEditCollectionBinding>(),
    SortOptionsDialog.Listener {

    @Inject
    override lateinit var send: SendAnalyticsEventUseCase
    override val viewModel by viewModels<EditCollectionViewModel>()
    /**
     * Scoped to the activity rather than this fragment, so it is shared with the map that hosts
     * this sheet.
     */
    override val mapViewModel by activityViewModels<MapViewModel>()
    private val featureContentSelectionViewModel by activityViewModels<FeatureContentSelectionViewModel>()

    private val markupListAdapter by lazy {
        // Lazy, so the adapter is built on first use in onViewCreated and the same instance is
        // reused if the view is recreated; every list event goes straight to the view model.
        MarkupListAdapter(isInEditingMode = true) { viewModel.onEvent(it) }
    }

    // Leaving the screen once the sheet is swiped away
    private val bottomSheetCallback = object : BottomSheetBehavior.BottomSheetCallback() {
        override fun onStateChanged(bottomSheet: View, newState: Int) {
            // Only the hidden state ends the screen; dragging, settling and expanding are ignored.
            if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                requireActivity().onBackPressed()
            }
        }

        override fun onSlide(bottomSheet: View, slideOffset: Float) {
        }
    }

    override fun inflate(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentEditCollectionBinding {
        return FragmentEditCollectionBinding.inflate(inflater, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(requireViewBinding) {
            with(bottomSheet.markupsListRecycler) {
                this.adapter = markupListAdapter
                // With no item animator, the debounced list updates below replace rows without
                // change animations.
                itemAnimator = null
                addItemDecoration(SkipFirstDivider(requireContext()))
            }
            val sheetBehavior = CardSystemBottomSheetBehavior.from(bottomSheet.bottomSheet)
            sheetBehavior.apply {
                setHalfExpanded()
                isHideable = true
                addBottomSheetCallback(bottomSheetCallback)
                // Together with isHideable, skipping the collapsed state means a downward swipe
                // goes to hidden, which the callback above turns into leaving the screen.
                setSkipCollapsed(true)
            }
            bottomSheet.title.text = getString(
                R.string.content_edit_folder
            )
            doneButton.setOnClickListener { viewModel.onDoneWithRoutes() }
            cancelButton.setOnClickListener {
                // The id comes from the bundle that newInstance fills; if the fragment was created
                // another way this passes null.
                viewModel.onCancel(arguments?.getString("collection_id"))
            }
        }

        with(viewLifecycleOwner) {
            lifecycleScope.launch {
                // Like every collector below, this runs only between the view's onStart and
                // onStop, and it is cancelled and relaunched on each restart.
                repeatOnLifecycle(Lifecycle.State.STARTED) {
                    viewModel.showOnMapOnly.collect { showOnMapOnly ->
                        send(AnalyticsEvent.ShowMapContent(showOnMapOnly))
                    }
                }
            }
        }

        with(viewLifecycleOwner) {
            lifecycleScope.launch {
                repeatOnLifecycle(Lifecycle.State.STARTED) {
                    // Emits only after 300 ms with no newer list. For example, lists arriving at
                    // 0, 100 and 200 ms give one update, near 500 ms, with the last list.
                    viewModel.markupListItems.debounce(300L).collect { markupItems ->
                        setMarkupItems(markupItems, markupListAdapter)
                    }
                }
            }
        }

        with(viewLifecycleOwner) {
            lifecycleScope.launch {
                repeatOnLifecycle(Lifecycle.State.STARTED) {
                    // Emits nothing until both ID flows have produced a value, then emits on each
                    // change. The two collections are joined with plus and passed together to
                    // setHighlights.
                    featureContentSelectionViewModel.highlightedMarkupIDs.combine(
                        featureContentSelectionViewModel.highlightedRouteIDs
                    ) { markupIds, routeIds ->
                        markupIds + routeIds
                    }.collect { markupIds ->
                        setHighlights(markupIds)
                    }
                }
            }
        }

        with(viewLifecycleOwner) {
            lifecycleScope.launch {
                repeatOnLifecycle(Lifecycle.State.STARTED) {
                    viewModel.cameraPositionRequested.collect { bounds ->
                        setCameraPosition(bounds)
                    }
                }
            }
        }

        with(viewLifecycleOwner) {
            lifecycleScope.launch {
                repeatOnLifecycle(Lifecycle.State.STARTED) {
                    viewModel.close.collect {
                        // Closes through the back-press dispatcher when the view model asks,
                        // separately from the sheet's own hide callback.
                        requireActivity().onBackPressedDispatcher.onBackPressed()
                    }
                }
            }
        }

        with(viewLifecycleOwner) {
            lifecycleScope.launch {
                repeatOnLifecycle(Lifecycle.State.STARTED) {
                    viewModel.presentDialog.collect { dialogParams ->
                        presentDialog(dialogParams, viewModel::onDialogPresented)
                    }
                }
            }
        }

        with(viewLifecycleOwner) {
            lifecycleScope.launch {
                repeatOnLifecycle(Lifecycle.State.STARTED) {
                    viewModel.presentSortOptions.collect { params ->
                        presentSortOptions(params.currentSort, this@EditCollectionFragment)
                        // Reported right after the dialog is requested, not when the user picks or
                        // dismisses an option.
                        viewModel.onSortOptionsPresented()
                    }
                }
            }
        }

        with(viewLifecycleOwner) {
            lifecycleScope.launch {
                repeatOnLifecycle(Lifecycle.State.STARTED) {
                    viewModel.presentContentFilter.collect { params ->
                        presentContentFilterMenu(viewModel.contentFilterParams.current, view, params, R.menu.content_filter_popup)
                        viewModel.onContentFilterMenuPresented()
                    }
                }
            }
        }

        // Runs after every collector has been launched.
        featureContentSelectionViewModel.setMultiSelectEnabled(true)
    }

    override fun onResume() {
        super.onResume()
        viewModel.onResume()
    }

    /**
     * Done in onDestroy rather than on view destruction, so a recreated view keeps multi-select
     * enabled.
     */
    override fun onDestroy() {
        super.onDestroy()
        featureContentSelectionViewModel.setMultiSelectEnabled(false)
    }

    /**
     * Zero or a negative count shows the instructions and hides the counter. isInvisible keeps
     * both views' space in the layout. For example, count 3 hides the instructions and fills the
     * counter with the plural string, using 3 both to pick the plural form and as its format
     * argument.
     */
    fun setFooterText(count: Int) {
        if (count <= 0) {
            requireViewBinding.instructionsGroup.isInvisible = false
            requireViewBinding.footerCount.isInvisible = true
        } else {
            requireViewBinding.instructionsGroup.isInvisible = true
            requireViewBinding.footerCount.isInvisible = false
            requireViewBinding.footerCount.text = resources.getQuantityString(
                R.plurals.content_number_selected,
                count,
                count
            )
        }
    }

    /**
     * Callback from the sort dialog, which this fragment registers itself for in
     * presentSortOptions above.
     */
    override fun onSortOptionClicked(type: SortType) {
        viewModel.sortOptionClicked(type)
    }

    /**
     * Closing the sort dialog without choosing needs no action here.
     */
    override fun onDismiss() = Unit

    companion object {
        fun newInstance(collectionId: String) = EditCollectionFragment().apply {
            // Uses the same key that the cancel button reads back.
            arguments = bundleOf("collection_id" to collectionId)
        }
    }
}
