/*
 * Shows a bottom sheet of sort choices built by SortOptionsDialogViewModel and reports the user's
 * pick to the hosting parent fragment. The view model posts a selection event when an item is
 * tapped. The dialog observes that event, passes the SortType to the Listener and dismisses
 * itself, so the parent gets onSortOptionClicked and then onDismiss. The parent fragment must
 * implement Listener, and the dialog should be created through newInstance so the markup type
 * reaches the view model.
 */
package com.galrotra.galrotra.content.presentation.sortOptions

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.galrotra.common.livedata.observeEvents
import com.galrotra.common.migration.MarkupType
import com.galrotra.galrotra.R
import com.galrotra.galrotra.databinding.DialogSortOptionsBinding
import com.galrotra.common.base.ViewBindingBottomSheetDialogFragment
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(ViewBindingBottomSheetDialogFragment::class)
class SortOptionsDialog : Hilt_SortOptionsDialog<DialogSortOptionsBinding>() {

    interface Listener {
        fun onSortOptionClicked(type: SortType)
        fun onDismiss()
    }

    /**
     * The cast runs on first use, at a selection or a dismissal, not when the dialog attaches. A
     * parent that does not implement Listener fails at that point with this message.
     */
    val listener: Listener by lazy {
        try {
            parentFragment as Listener
        } catch (e: ClassCastException) {
            throw ClassCastException("$parentFragment must implement SortOptionsDialogListener")
        }
    }

    val viewModel: SortOptionsDialogViewModel by viewModels()

    val sortOptionsAdapter: SortOptionsAdapter by lazy { SortOptionsAdapter() }

    override fun inflate(inflater: LayoutInflater, container: ViewGroup?): DialogSortOptionsBinding {
        return DialogSortOptionsBinding.inflate(inflater, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel.sortOptions.observe(viewLifecycleOwner) { items ->
            sortOptionsAdapter.submitList(items)
        }

        // The listener is called before dismiss() so that the chosen type reaches the parent
        // before its onDismiss callback.
        viewModel.selectSortOption.observeEvents(viewLifecycleOwner) { sortType ->
            listener.onSortOptionClicked(sortType)
            dismiss()
        }

        // configure RecyclerView
        requireViewBinding.sortOptionsRecycler.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = sortOptionsAdapter
            // If list_divider cannot be loaded, the decoration keeps the platform's default
            // divider.
            addItemDecoration(DividerItemDecoration(context, DividerItemDecoration.VERTICAL).apply {
                ContextCompat.getDrawable(context, R.drawable.list_divider)?.let {
                    setDrawable(it)
                }
            })
        }
    }

    override fun getTheme(): Int {
        return R.style.ONX_ThemeOverlay_BottomSheetDialog_FullScreen
    }

    /**
     * Runs each time the sheet closes, including the dismiss() that follows a selection.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        listener.onDismiss()
    }

    companion object {
        fun newInstance(markupType: MarkupType): SortOptionsDialog {
            return SortOptionsDialog().apply {
                // The "markup_type" key must match the one SortOptionsDialogViewModel reads from
                // its SavedStateHandle, which receives these fragment arguments.
                arguments = bundleOf(
                    "markup_type" to markupType
                )
            }
        }
    }
}
