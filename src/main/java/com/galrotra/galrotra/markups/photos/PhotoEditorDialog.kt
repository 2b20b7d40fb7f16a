/*
 * Shows a full-height bottom sheet for editing a waypoint's photos in a three-column grid, with
 * select-all and delete buttons. The adapter, the view model and both click actions are getters
 * that go back to the parent waypoint fragment on each read, so they are only usable while the
 * dialog is attached to it. onStart stretches the sheet's container, onViewCreated expands the
 * sheet and wires the grid and buttons, and a coroutine then mirrors the view model's delete flag
 * onto the delete button.
 */
package com.galrotra.galrotra.markups.photos

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.GridLayoutManager
import com.google.android.material.R as MaterialR
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.galrotra.common.base.ViewBindingBottomSheetDialogFragment
import com.galrotra.galrotra.R
import com.galrotra.galrotra.customviews.recyclerviews.SpaceItemDecoration
import com.galrotra.galrotra.databinding.DialogEditPhotosBinding
import com.galrotra.galrotra.markups.waypoints.CreateEditWaypointFragment
import com.galrotra.galrotra.markups.waypoints.DeletePhotosReference
import com.galrotra.galrotra.markups.waypoints.EditPhotosAdapter
import com.galrotra.galrotra.markups.waypoints.SelectAllPhotosReference
import kotlinx.coroutines.launch

/**
 * Shown by the waypoint screen on its child fragment manager; it reads its photos and actions from
 * that screen, so the system can recreate it with no arguments after a rotation or a process restart.
 */
class PhotoEditorDialog : ViewBindingBottomSheetDialogFragment<DialogEditPhotosBinding>() {
    /**
     * requireParentFragment throws when there is no parent, and the cast throws if the parent is
     * any other fragment type.
     */
    private val waypointFragment get() = requireParentFragment() as CreateEditWaypointFragment
    val photosEditorViewModel: PhotoEditorViewModel get() = waypointFragment.photoEditorViewModel
    val photosAdapter: EditPhotosAdapter get() = waypointFragment.photoEditAdapter
    /**
     * A new reference object is built on every read, and the click listener reads it on each
     * click, so each click binds to the parent's current waypoint view model.
     */
    val selectAllClicked: () -> Unit get() = SelectAllPhotosReference(waypointFragment.waypointViewModel)
    val deleteClicked: () -> Unit get() = DeletePhotosReference(waypointFragment.waypointViewModel)

    /**
     * Lazy because the dialog only exists once the fragment has created it; the first read is in
     * onViewCreated, after that point.
     */
    val behavior: BottomSheetBehavior<FrameLayout> by lazy { (dialog as BottomSheetDialog).behavior }
    override fun inflate(inflater: LayoutInflater, container: ViewGroup?): DialogEditPhotosBinding {
        return DialogEditPhotosBinding.inflate(inflater, container, false)
    }

    override fun getTheme(): Int {
        return R.style.ONX_ThemeOverlay_BottomSheetDialog_FullScreen
    }

    /**
     * The container wraps the inflated view, so its height can only be changed once the dialog is
     * showing; if the container isn't found, nothing changes.
     */
    override fun onStart() {
        super.onStart()
        (dialog as BottomSheetDialog).findViewById<View>(MaterialR.id.design_bottom_sheet)?.apply {
            layoutParams?.height = ViewGroup.LayoutParams.MATCH_PARENT
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Forces the expanded state so the full-height sheet opens fully instead of at its peek
        // height.
        behavior.state = BottomSheetBehavior.STATE_EXPANDED

        requireViewBinding.photosRecyclerView.apply {
            addItemDecoration(
                SpaceItemDecoration(
                    resources.getDimensionPixelSize(com.galrotra.galrotra.R.dimen.spacing_small),
                    resources.getDimensionPixelSize(com.galrotra.galrotra.R.dimen.spacing_small),
                    false
                )
            )
            // The parent's own adapter is attached here, so the grid shows the same items and
            // selection state that the waypoint screen holds.
            adapter = photosAdapter
            layoutManager = GridLayoutManager(requireContext(), 3)
        }
        requireViewBinding.selectAllToggle.setOnClickListener { selectAllClicked() }
        requireViewBinding.deleteButton.setOnClickListener { deleteClicked() }

        // repeatOnLifecycle stops collecting when the view drops below STARTED and starts again on
        // return; because deleteEnabled is a StateFlow, each restart first delivers the current
        // value.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                photosEditorViewModel.deleteEnabled.collect { enabled ->
                    requireViewBinding.deleteButton.isEnabled = enabled
                }
            }
        }
    }
}
