package com.galrotra.galrotra.content.presentation.editFolder

import android.view.View
import android.widget.PopupMenu
import androidx.annotation.MenuRes
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModel
import androidx.viewbinding.ViewBinding
import com.galrotra.analyticsevents.external.SendAnalyticsEventUseCase
import com.galrotra.common.DisplayDialog
import com.galrotra.common.base.ViewBindingFragment
import com.galrotra.common.migration.MarkupType
import com.galrotra.geometry.ONXEnvelope
import com.galrotra.map.ContentFilter
import com.galrotra.map.ONXCameraPosition
import com.galrotra.galrotra.MainActivityViewModel
import com.galrotra.galrotra.R
import com.galrotra.galrotra.content.presentation.contentFilter.ContentFilterEventProperties
import com.galrotra.galrotra.content.presentation.contentcollection.findMainActivity
import com.galrotra.galrotra.content.presentation.markupList.MarkupListAdapter
import com.galrotra.galrotra.content.presentation.markupList.MarkupListItem
import com.galrotra.galrotra.content.presentation.sortOptions.SortOptionsDialog
import com.galrotra.galrotra.map.MapViewModel

/**
 * A sheet listing the user's markups and routes over the map (the edit-folder screen): it shows the list its view
 * model makes, ticks the items highlighted on the map, moves the map, and presents the view model's dialogs, sort
 * options and content filter.
 */
abstract class BaseContentMarkupListFragment<T : ViewBinding> : ViewBindingFragment<T>() {

    abstract var send: SendAnalyticsEventUseCase
    abstract val viewModel: ViewModel
    abstract val mapViewModel: MapViewModel

    private val mainActivityViewModel by activityViewModels<MainActivityViewModel>()

    private var shownItems: List<MarkupListItem> = emptyList()
    private var shownAdapter: MarkupListAdapter? = null
    private var highlights: Set<String>? = null

    /** Shows [items] in [adapter], ticked as the map's highlights are when they are known. */
    fun setMarkupItems(items: List<MarkupListItem>, adapter: MarkupListAdapter) {
        shownItems = items
        shownAdapter = adapter
        submit()
    }

    /** Ticks the listed items whose ids are in [ids] (the markups and routes highlighted on the map). */
    fun setHighlights(ids: Set<String>) {
        highlights = ids
        submit()
    }

    private fun submit() {
        val ids = highlights
        shownAdapter?.submitList(
            if (ids == null) shownItems
            else shownItems.map { if (it is MarkupListItem.MarkupItem) it.copy(isChecked = it.id in ids) else it }
        )
    }

    fun setCameraPosition(bounds: ONXEnvelope) {
        mapViewModel.requestCameraPosition(ONXCameraPosition.Bounds(bounds), shouldAnimate = true)
    }

    /** Shows [dialog] (nothing while it is null) and tells [onPresented] it was shown. */
    fun presentDialog(dialog: DisplayDialog?, onPresented: () -> Unit) {
        dialog ?: return
        mainActivityViewModel.presentDialog(dialog)
        onPresented()
    }

    /** The sort options for [markupType]'s list; the dialog reports the choice to its parent, [listener]. */
    fun presentSortOptions(markupType: MarkupType, listener: SortOptionsDialog.Listener) {
        if (listener === this) SortOptionsDialog.newInstance(markupType).show(childFragmentManager, "sort_options_dialog")
    }

    /** The content filter menu at [anchor]: its entry (with the count of criteria of [current]) opens the filter screen. */
    fun presentContentFilterMenu(current: ContentFilter, anchor: View, params: ContentFilterEventProperties, @MenuRes menuRes: Int) {
        PopupMenu(requireContext(), anchor).apply {
            inflate(menuRes)
            val count = filterCount(current)
            menu.findItem(R.id.content_filter_open)?.let { item ->
                if (count > 0) item.title = getString(R.string.content_filter_with_count, count)
            }
            setOnMenuItemClickListener { item ->
                (item.itemId == R.id.content_filter_open).also { open ->
                    if (open) requireContext().findMainActivity()?.showContentFilterScreen(params)
                }
            }
        }.show()
    }
}
