/*
 * Binds the edit screen's views to EditTrackViewModel and the activity's map. Once the view model
 * has loaded the track, its name and notes fill the text fields and the map switches to a
 * sketching mode that draws the track's stored points in its color, style and weight. Save and
 * delete clicks go to the view model. Its notification and exit flows answer with a toast or a
 * back press. Every collector runs in the view lifecycle's scope, and destroying the view turns
 * sketching off again.
 */
package com.galrotra.galrotra.tracks

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.galrotra.common.base.ViewBindingFragment
import com.galrotra.galrotra.databinding.FragmentEditTrackV2Binding
import com.galrotra.galrotra.map.MapViewModel
import com.galrotra.galrotra.map.SketchingMode
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/**
 * The track edit screen over the map ([EditTrackViewModel], the track in the "uuid" argument): the track is drawn for
 * editing while its name and notes are changed; save stores them, delete removes the track.
 */
@AndroidEntryPoint(ViewBindingFragment::class)
class EditTrackFragmentV2 : Hilt_EditTrackFragmentV2<FragmentEditTrackV2Binding>() {
    companion object {
        fun newInstance(uuid: String) = EditTrackFragmentV2().apply { arguments = bundleOf("uuid" to uuid) }
    }

    /**
     * Scoped to this fragment, so its SavedStateHandle gets the "uuid" argument that newInstance
     * puts in.
     */
    val viewModel: EditTrackViewModel by viewModels()
    /**
     * Shared with the activity, so the sketching mode set here stays on the one map until
     * onDestroyView clears it.
     */
    val mapViewModel: MapViewModel by activityViewModels()

    /** The toolbar's save item, when the screen shows one. */
    var headerSaveView: MenuItem? = null

    override fun inflate(inflater: LayoutInflater, container: ViewGroup?) = FragmentEditTrackV2Binding.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = requireViewBinding
        val scope = viewLifecycleOwner.lifecycleScope
        scope.launch {
            // Waits for the first loaded track. If the view model never publishes one, this
            // coroutine waits until the view goes and the fields stay empty.
            val track = viewModel.track.filterNotNull().first()
            binding.editTrackTitle.editText?.setText(track.name)
            binding.editTrackNotes.editText?.setText(track.notes)
            // The view model calls loadInitialPoints before it publishes the track, so by the time
            // the track arrives here the points have been loaded.
            mapViewModel.setSketchingMode(SketchingMode.EditTrackSketchingMode(viewModel.initialPoints.map { it.point }, track.color, track.style, track.weight))
        }
        scope.launch {
            // Runs only while the view is at least STARTED; repeatOnLifecycle cancels it and
            // starts it again as the screen leaves and returns.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) { collectEditTrackSaveButtonFlow(viewModel.saveEnabled, this@EditTrackFragmentV2) }
        }
        scope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) { collectEditedTrackFlow(viewModel.trackSaved, this@EditTrackFragmentV2) }
        }
        // These two collectors run for the whole view lifecycle. Notifications are string resource
        // ids, and an event emitted while nothing collects is lost because the flows have no
        // replay.
        scope.launch { viewModel.notification.collect { Toast.makeText(requireContext(), it, Toast.LENGTH_SHORT).show() } }
        // Every exit event, whatever track it carries, simply presses back.
        scope.launch { viewModel.exit.collect { requireActivity().onBackPressedDispatcher.onBackPressed() } }
        binding.editTrackSaveButton.setOnClickListener {
            // Sends the fields' current text. The view model keeps the old name when the new one
            // is blank.
            viewModel.saveClicked(binding.editTrackTitle.editText?.text.toString(), binding.editTrackNotes.editText?.text.toString())
        }
        binding.editTrackDeleteButton.setOnClickListener { viewModel.deleteClicked() }
    }

    override fun onDestroyView() {
        // Turns sketching off before the view goes, so the shared map stops drawing this screen's
        // edit sketch.
        mapViewModel.setSketchingMode(SketchingMode.SketchingModeOff())
        super.onDestroyView()
    }
}
