/*
 * Shows a bottom sheet listing markups (and routes) the user can select, with an optional confirm
 * button that either shares the selection or adds it to a folder. newInstance packs the arguments,
 * and onViewCreated reads "add_or_share" to configure the confirm button, sets up both lists and
 * the sheet, then subscribes to view model flows. Each debounced list update refreshes the footer
 * count, the max-count warning and the share button's enabled state. Multi-select on the
 * activity-scoped selection view model is turned on in onViewCreated and turned off, with
 * highlights cleared, in onDestroy.
 */
package com.galrotra.galrotra.content.presentation.selectContent

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.galrotra.analyticsevents.external.AnalyticsEvent
import com.galrotra.analyticsevents.external.SendAnalyticsEventUseCase
import com.galrotra.common.migration.MarkupType
import com.galrotra.galrotra.MainActivityViewModel
import com.galrotra.galrotra.R
import com.galrotra.galrotra.bottomsheet.CardSystemBottomSheetBehavior
import com.galrotra.galrotra.content.common.SkipFirstDivider
import com.galrotra.galrotra.content.presentation.markupList.MarkupListAdapter
import com.galrotra.galrotra.content.presentation.sortOptions.SortOptionsDialog
import com.galrotra.galrotra.content.presentation.sortOptions.SortType
import com.galrotra.galrotra.customviews.recyclerviews.SpaceItemDecoration
import com.galrotra.galrotra.databinding.FragmentSelectContentBinding
import com.galrotra.galrotra.domain.markups.MarkupEventManager
import com.galrotra.galrotra.map.FeatureContentSelectionViewModel
import com.galrotra.galrotra.map.MapViewModel
import com.galrotra.galrotra.markups.ActionButtonsAdapter
import com.galrotra.galrotra.markups.data.SelectContentDestination
import com.galrotra.galrotra.sharing.presentation.SharingViewModel
import com.galrotra.ui.R.drawable
import com.galrotra.common.base.ViewBindingFragment
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.launch

@AndroidEntryPoint(ViewBindingFragment::class)
class SelectContentFragment : Hilt_SelectContentFragment<FragmentSelectContentBinding>(),
    SortOptionsDialog.Listener {

    /**
     * Injected by Hilt before onViewCreated runs, so it must not be read from the constructor or
     * field initializers.
     */
    @Inject
    lateinit var markupEventManager: MarkupEventManager
    @Inject
    lateinit var send: SendAnalyticsEventUseCase

    companion object {
        /**
         * Builds the fragment with its argument bundle; only "add_or_share" is read back in this
         * class, where null means no confirm button and the action buttons row stays as laid out.
         */
        fun newInstance(
            markupType: MarkupType,
            limitedList: List<String> = emptyList(),
            addOrShare: String? = null,
            preselectMarkupId: String? = null,
            isRoute: Boolean,
            crudOrigin: AnalyticsEvent.MarkupCrudOrigin
        ): SelectContentFragment {
            val fragment = SelectContentFragment()
            // The "add_or_share" value must be the name of a SelectContentDestination constant,
            // because it is later passed to valueOf, which throws IllegalArgumentException for any
            // other non-null string.
            val bundle = bundleOf(
                "markup_type" to markupType,
                "markup_limited_list" to limitedList,
                "add_or_share" to addOrShare,
                "preselect_markup" to preselectMarkupId,
                "is_route" to isRoute,
                "markup_crud_origin" to crudOrigin
            )
            fragment.arguments = bundle

            return fragment
        }
    }

    override fun inflate(inflater: LayoutInflater, container: ViewGroup?): FragmentSelectContentBinding {
        return FragmentSelectContentBinding.inflate(inflater, container, false)
    }

    /**
     * Scoped to this fragment, while the three below and the selection view model are shared with
     * the host activity, so highlights and selections are visible to the map screen as well.
     */
    val viewModel by viewModels<SelectContentViewModel>()
    internal val mapViewModel by activityViewModels<MapViewModel>()
    internal val mainActivityViewModel by activityViewModels<MainActivityViewModel>()
    internal val sharingViewModel by activityViewModels<SharingViewModel>()

    private val featureContentSelectionViewModel by activityViewModels<FeatureContentSelectionViewModel>()

    /**
     * Created lazily on first access in onViewCreated; menu clicks on list rows are forwarded
     * unchanged to viewModel.onEvent.
     */
    internal val markupListAdapter by lazy {
        MarkupListAdapter(
            shortFormat = true,
            showSwipeActionsToFavoriteAndHide = true,
            menuItemClicked = { menuItem -> viewModel.onEvent(menuItem) }
        )
    }
    private val actionButtonsAdapter = ActionButtonsAdapter()

    private val bottomSheetCallback = object : BottomSheetBehavior.BottomSheetCallback() {

        // A collapsed or hidden sheet closes the screen through the activity's back handling, so
        // dragging the sheet down leaves this fragment instead of leaving an empty card.
        override fun onStateChanged(bottomSheet: View, newState: Int) {
            when (newState) {
                BottomSheetBehavior.STATE_COLLAPSED, BottomSheetBehavior.STATE_HIDDEN -> {
                    requireActivity().onBackPressed()
                }
            }
        }
        override fun onSlide(bottomSheet: View, slideOffset: Float) {
            // no op
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = requireViewBinding

        //bindings
        val addOrShare = arguments?.getString("add_or_share")
        if (addOrShare != null) {
            binding.addOrShareConfirmButton.isVisible = true
            binding.actionButtonsRecyclerView.isVisible = false
            // Only SHARE and ADD_TO_FOLDER are handled here; the action buttons row is hidden
            // because the single confirm button replaces it.
            when (SelectContentDestination.valueOf(addOrShare)) {
                SelectContentDestination.SHARE -> {
                    // Share starts disabled and is enabled only later by setShareButtonState, once
                    // list items and a selection of 1 to 100 exist.
                    binding.addOrShareConfirmButton.isEnabled = false
                    binding.addOrShareConfirmButton.text = getString(R.string.manage_markup_share)
                    binding.addOrShareConfirmButton.setIconResource(drawable.ic_onx_share)
                    binding.addOrShareConfirmButton.setOnClickListener {
                        confirmButtonClicked(SelectContentDestination.SHARE)
                    }
                }
                SelectContentDestination.ADD_TO_FOLDER -> {
                    binding.addOrShareConfirmButton.text =
                        getString(R.string.manage_markup_add_to_collection)
                    binding.addOrShareConfirmButton.setIconResource(drawable.ic_onx_add_to_collection)
                    binding.addOrShareConfirmButton.setOnClickListener {
                        confirmButtonClicked(SelectContentDestination.ADD_TO_FOLDER)
                    }
                }
            }
        } else {
            // this lambda is created but never invoked
            val hideConfirmButton = { binding.addOrShareConfirmButton.isVisible = false }
        }
        binding.bottomSheet.markupsListRecycler.apply {
            adapter = markupListAdapter
            // Disabling the item animator stops change animations when the list is refreshed.
            itemAnimator = null
            addItemDecoration(SkipFirstDivider(requireContext()))
        }
        binding.actionButtonsRecyclerView.apply {
            adapter = actionButtonsAdapter
            layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
            itemAnimator = null
            addItemDecoration(
                SpaceItemDecoration(
                    horizontalSpace = resources.getDimensionPixelSize(R.dimen.spacing_medium_small)
                )
            )
        }
        // skipCollapsed lets the sheet skip its collapsed state when dragged down; together with
        // bottomSheetCallback any collapse or hide ends the screen.
        val bsb = CardSystemBottomSheetBehavior.from(binding.bottomSheet.bottomSheet).apply {
            setHalfExpanded()
            isHideable = false
            skipCollapsed = true
        }
        bsb.addBottomSheetCallback(bottomSheetCallback)

        binding.bottomSheet.title.text = getString(R.string.content_none_selected)

        //add/share
        viewModel.showOnMapOnly.launchAndCollectIn(viewLifecycleOwner, Lifecycle.State.STARTED, this@SelectContentFragment)
        // debounce(300) drops emissions that are followed by another within 300 ms, so a burst of
        // list updates at 0, 100 and 250 ms triggers one refresh with the last list. The count
        // passed on is the number of list items, not the number highlighted.
        viewModel.markupListItems.debounce(300).launchAndCollectIn(viewLifecycleOwner, Lifecycle.State.STARTED, this@SelectContentFragment) { markups ->

            setBottomDialog(markups.size)
            setShareButtonState()
        }
        // map highlights
        combine(
            featureContentSelectionViewModel.highlightedRouteIDs,
            featureContentSelectionViewModel.highlightedMarkupIDs
        ) { _, _ -> }.launchAndCollectWithViewLifecycle(
            viewLifecycleOwner,
            Lifecycle.State.STARTED,
            this@SelectContentFragment
        )

        // listeners
        viewModel.cameraPositionRequested.launchAndCollectIn(viewLifecycleOwner, Lifecycle.State.STARTED, this@SelectContentFragment)
        viewModel.presentDialog.launchAndCollectIn(viewLifecycleOwner, Lifecycle.State.STARTED, this@SelectContentFragment)
        viewModel.addToFolderDialog.launchAndCollectIn(viewLifecycleOwner, Lifecycle.State.STARTED, this@SelectContentFragment)

        // Enabled here and disabled in onDestroy, so the map allows multiple selection for as long
        // as this fragment exists.
        featureContentSelectionViewModel.setMultiSelectEnabled(true)

        //action buttons
        viewModel.actionButtonsList.launchAndCollectIn(viewLifecycleOwner, Lifecycle.State.STARTED, this@SelectContentFragment)
        viewModel.shareContent.launchAndCollectIn(viewLifecycleOwner, Lifecycle.State.STARTED, this@SelectContentFragment)
        viewModel.presentToast.launchAndCollectIn(viewLifecycleOwner, Lifecycle.State.STARTED, this@SelectContentFragment)
        // LiveData observed with the view lifecycle, so the observer is removed when the view is
        // destroyed and is not duplicated on view recreation.
        mainActivityViewModel.markupsVisibilityChanged.observe(viewLifecycleOwner) {
            viewModel.markupsVisibilityChanged()
        }
        viewModel.markupsDeleted.launchAndCollectIn(viewLifecycleOwner, Lifecycle.State.STARTED, this@SelectContentFragment)
        viewModel.presentIntent.launchAndCollectIn(viewLifecycleOwner, Lifecycle.State.STARTED, this@SelectContentFragment)
        viewModel.presentSortOptions.launchAndCollectIn(viewLifecycleOwner, Lifecycle.State.STARTED, this@SelectContentFragment)
        viewModel.presentContentFilter.launchAndCollectWithViewLifecycle(viewLifecycleOwner, Lifecycle.State.STARTED, this@SelectContentFragment)
        viewModel.markupsToExport.launchAndCollectIn(viewLifecycleOwner, Lifecycle.State.STARTED, this@SelectContentFragment)
    }

    override fun onResume() {
        super.onResume()

        viewModel.onResume()
    }

    fun confirmButtonClicked(destination: SelectContentDestination) {
        when (destination) {
            SelectContentDestination.SHARE -> {
                // The share check runs in a coroutine tied to the fragment lifecycle, so it is
                // cancelled if the fragment is destroyed before it finishes; the folder check
                // below is a plain call.
                lifecycleScope.launch {
                    viewModel.checkForSharedMarkupsForShare()
                }
            }
            SelectContentDestination.ADD_TO_FOLDER -> {
                viewModel.checkForSharedMarkups()
            }
        }
    }

    /**
     * Clears highlights on the shared selection view model so the map is not left showing this
     * screen's selection.
     */
    override fun onDestroy() {
        super.onDestroy()
        featureContentSelectionViewModel.clearAllHighlights()
        featureContentSelectionViewModel.setMultiSelectEnabled(false)
    }

    private fun setFooterText(count: Int) {
        // For a count of 0 the instructions show and the count text becomes invisible, keeping its
        // layout space; for 3 the plural resource is picked for quantity 3 and formatted with 3.
        if (count <= 0) {
            requireViewBinding.instructionsGroup.isVisible = true
            requireViewBinding.footerCount.isInvisible = true
        } else {
            requireViewBinding.instructionsGroup.isInvisible = true
            requireViewBinding.footerCount.isVisible = true
            requireViewBinding.footerCount.text = resources.getQuantityString(R.plurals.content_number_selected, count, count)
        }
    }

    override fun onDismiss() {
        // no-op
    }

    override fun onSortOptionClicked(type: SortType) {
        viewModel.sortOptionClicked(type)
    }

    /**
     * Returns without changes when "add_or_share" is null or not SHARE.
     */
    fun setShareButtonState() {
        val addOrShare = arguments?.getString("add_or_share")
        if (addOrShare != null) {
            if (SelectContentDestination.valueOf(addOrShare) == SelectContentDestination.SHARE) {
                // Enabled only when the list is non-empty and highlighted markups plus routes fall
                // in 1..100; for example 60 markups and 41 routes give 101 and disable the button,
                // as does no selection.
                requireViewBinding.addOrShareConfirmButton.isEnabled =
                    viewModel.markupListItems.value.isNotEmpty() &&
                            (featureContentSelectionViewModel.highlightedMarkupIDs.value.size + featureContentSelectionViewModel.highlightedRouteIDs.value.size) in 1..100
            }
        }
    }

    /**
     * The footer is always refreshed; the max warning is evaluated for share and for the plain
     * case with no destination, but not for adding to a folder.
     */
    fun setBottomDialog(count: Int) {
        setFooterText(count)

        val addOrShare = arguments?.getString("add_or_share")

        if (addOrShare != null) {
            when (SelectContentDestination.valueOf(addOrShare)) {
                SelectContentDestination.ADD_TO_FOLDER -> {
                    //no error text unlike share
                }
                else -> showMaxWarning(count)
            }
        } else {
            showMaxWarning(count)
        }
    }

    fun showMaxWarning(count: Int) {
        // The ranges do not overlap: 94 hides the warning, 97 shows it disabled, and 100 or any
        // larger count shows it enabled. Negative counts fall into the else branch and hide it.
        when (count) {
            in 95..99 -> {
                requireViewBinding.maxShareWarning.isVisible = true
                requireViewBinding.maxShareWarning.isEnabled = false
            }
            in 100..Int.MAX_VALUE -> {
                requireViewBinding.maxShareWarning.isVisible = true
                requireViewBinding.maxShareWarning.isEnabled = true
            }
            else -> {
                requireViewBinding.maxShareWarning.isVisible = false
            }
        }
    }
}
