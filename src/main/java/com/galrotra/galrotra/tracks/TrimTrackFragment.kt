/*
 * Connects the trim screen's range slider to EditTrackViewModel and the shared map. Once the track
 * and its stored points are loaded, the map gets a trim sketch of all points, and the slider spans
 * their indexes with both thumbs at the ends. Each slider move becomes ScrubbingData on a flow
 * with a one-slot buffer, which is collected while the view is started. Save asks the view model
 * to trim, and the view model either asks this screen for the paywall or saves, notifies and
 * exits. Cancel and every exit press back; destroying the view clears the map's trimming data and
 * turns sketching off.
 */
package com.galrotra.galrotra.tracks

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.galrotra.common.DisplayPaywall
import com.galrotra.common.base.ViewBindingFragment
import com.galrotra.galrotra.MainActivityViewModel
import com.galrotra.galrotra.databinding.FragmentTrimTrackBinding
import com.galrotra.galrotra.map.MapViewModel
import com.galrotra.galrotra.map.SketchingMode
import com.galrotra.geometry.ONXBoundingBox
import com.galrotra.map.ScrubbingData
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

/**
 * The track trim screen over the map ([EditTrackViewModel], the track in the "uuid" argument): a range slider over the
 * track's points picks the part to keep, which the map's track sketch shows; save keeps only that part.
 */
@AndroidEntryPoint(ViewBindingFragment::class)
class TrimTrackFragment : Hilt_TrimTrackFragment<FragmentTrimTrackBinding>() {
    companion object {
        fun newInstance(uuid: String) = TrimTrackFragment().apply { arguments = bundleOf("uuid" to uuid) }
    }

    /**
     * A fragment-scoped instance of the edit view model, loaded for this fragment's "uuid"
     * argument.
     */
    val trimTrackViewModel: EditTrackViewModel by viewModels()
    val mapViewModel: MapViewModel by activityViewModels()
    private val mainActivityViewModel: MainActivityViewModel by activityViewModels()
    /**
     * The single extra slot lets tryEmit from the slider listener succeed without suspending.
     * While that slot is still full, further moves are dropped.
     */
    private val scrubbing = MutableSharedFlow<ScrubbingData>(extraBufferCapacity = 1)

    override fun inflate(inflater: LayoutInflater, container: ViewGroup?) = FragmentTrimTrackBinding.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = requireViewBinding
        val owner = viewLifecycleOwner
        val scope = owner.lifecycleScope
        scope.launch {
            val track = trimTrackViewModel.track.filterNotNull().first()
            val points = trimTrackViewModel.initialPoints.map { it.point }
            // A track with fewer than two points has nothing to trim, so the view model is told
            // the scrubber failed and the screen closes.
            if (points.size < 2) return@launch trimTrackViewModel.fatalScrubberErrorOccurred()
            mapViewModel.setSketchingMode(SketchingMode.TrimTrackSketchingMode(points, track.color, track.style, track.weight))
            // Slider values are point indexes, so 101 points give a range of 0 to 100. valueTo is
            // set first so that the end thumb's value fits the range, and both thumbs start at the
            // ends to keep the whole track.
            binding.trimTrackSlider.valueTo = points.lastIndex.toFloat()
            binding.trimTrackSlider.values = listOf(0f, points.lastIndex.toFloat())
        }
        // Sends both thumb positions, start then end, truncated to whole indexes: 12.7 and 80.0
        // give ScrubbingData(12, 80).
        binding.trimTrackSlider.addOnChangeListener { slider, _, _ ->
            scrubbing.tryEmit(ScrubbingData(slider.values[0].toInt(), slider.values[1].toInt()))
        }
        scope.launch { owner.repeatOnLifecycle(Lifecycle.State.STARTED) { scrubbing.collect(TrimScrubbingCollector(this, this@TrimTrackFragment)) } }
        // The track's stored bounds as a box, or null while no track is loaded.
        val bounds = trimTrackViewModel.track.map { track -> track?.let { ONXBoundingBox(it.bottomLatitude, it.leftLongitude, it.topLatitude, it.rightLongitude) } }
        scope.launch { collectTrimBoundsOnLifecycle(owner, Lifecycle.State.STARTED, bounds, this@TrimTrackFragment) }
        scope.launch { collectTrimSaveButtonOnLifecycle(owner, Lifecycle.State.STARTED, trimTrackViewModel.saveEnabled, this@TrimTrackFragment) }
        scope.launch { collectTrimTrackOnLifecycle(owner, Lifecycle.State.STARTED, trimTrackViewModel.trackSaved, this@TrimTrackFragment) }
        scope.launch { trimTrackViewModel.notification.collect { Toast.makeText(requireContext(), it, Toast.LENGTH_SHORT).show() } }
        // Every exit, including the scrubber failure above, presses back.
        scope.launch { trimTrackViewModel.exit.collect { requireActivity().onBackPressedDispatcher.onBackPressed() } }
        // A basic member's trim ends here in the paywall, and the track stays as it is.
        scope.launch { trimTrackViewModel.presentTrimPaywall.collect { showPaywall() } }
        binding.trimTrackSaveButton.setOnClickListener { trimTrackViewModel.trimSaveClicked() }
        binding.trimTrackCancelButton.setOnClickListener { requireActivity().onBackPressedDispatcher.onBackPressed() }
    }

    /** Basic members may not trim: the trim paywall, whose upgrade opens the purchase screen. */
    private fun showPaywall() {
        // The upgrade action goes to the activity's view model with the source and action that the
        // paywall passes.
        val paywall = DisplayPaywall.getTrackTrimmingPaywall({ source, action -> mainActivityViewModel.requestPurchaseScreen(source, action) })
        val context = requireContext()
        AlertDialog.Builder(context)
            .setTitle(paywall.title.value(context))
            .setMessage(paywall.message.value(context))
            .setPositiveButton(paywall.positiveButton.value(context)) { _, _ -> paywall.positiveButtonAction?.invoke() }
            .setNegativeButton(paywall.negativeButton.value(context)) { _, _ -> paywall.negativeButtonAction?.invoke() }
            .show()
    }

    override fun onDestroyView() {
        // Clears the shared map's trimming data as well as the sketch, so neither stays on the map
        // after this screen.
        mapViewModel.sketchingTrimmingData = null
        mapViewModel.setSketchingMode(SketchingMode.SketchingModeOff())
        super.onDestroyView()
    }
}
