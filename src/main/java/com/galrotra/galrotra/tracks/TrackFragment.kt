/*
 * Shows the live stats of a track and its start, pause, resume and stop controls, switching
 * between them with two nested ViewFlippers. Each button calls an inherited handler and flips the
 * views directly only when that handler returns true. LiveData from trackViewModel feeds field
 * observers that set the stat texts and their color, and the track-state observer also brings the
 * flippers in line with the current state. A Compose location-sharing button is appended to the
 * root view, and while the fragment is resumed the bottom-navigation header is rebuilt from each
 * bottomNavText value.
 */
package com.galrotra.galrotra.tracks

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.galrotra.analyticsevents.external.AnalyticsEvent
import com.galrotra.common.utils.formatAsTimeString
import com.galrotra.galrotra.MainActivity
import com.galrotra.galrotra.R
import com.galrotra.galrotra.locationsharing.LocationSharingButton
import com.galrotra.galrotra.locationsharing.LocationSharingSessionViewModel
import com.galrotra.galrotra.sharing.presentation.location.LocationSharingButtonViewModel
import com.galrotra.galrotra.sharing.presentation.manageaccess.locationsharing.LocationSharingManageAccessFragment
import com.galrotra.yellowstone.ui.theme.YellowstoneTheme
import com.galrotra.galrotra.bottomnavigation.BottomNavigationHeaderButtonConfig
import com.galrotra.galrotra.bottomnavigation.HelpIconConfig
import com.galrotra.galrotra.databinding.FragmentTrackBinding
import com.galrotra.galrotra.drivingmode.ManageTrackingFragment
import com.galrotra.galrotra.utils.loadLocationPermissionFragment
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

/**
 * The class passed to the annotation is the superclass this fragment extends, and it supplies
 * onStartTrackingClick and the other handlers, trackViewModel, bottomNavigationViewModel and the
 * nullable viewBinding used below.
 */
@AndroidEntryPoint(ManageTrackingFragment::class)
class TrackFragment : Hilt_TrackFragment<FragmentTrackBinding>() {
    /**
     * Passing false leaves attaching the inflated layout to the container to the fragment
     * framework.
     */
    override fun inflate(inflater: LayoutInflater, container: ViewGroup?): FragmentTrackBinding {
        return FragmentTrackBinding.inflate(inflater, container, false)
    }

    /**
     * Both view models are scoped to the host activity, so they outlive this fragment's view and
     * are the same instances any other fragment of that activity gets.
     */
    private val locationSharingSessionViewModel: LocationSharingSessionViewModel by activityViewModels()
    private val locationSharingButtonViewModel: LocationSharingButtonViewModel by activityViewModels()

    @Deprecated("Deprecated in Java")
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        loadLocationPermissionFragment()

        requireViewBinding.apply {
            // when the "start" button is clicked, notify that tracking should start
            fragmentTrackStart.setOnClickListener { onStartTrackingClick(AnalyticsEvent.MarkupCrudOrigin.TRACK_TRACKING) }

            // Stopping returns both flippers to child 0, the idle layout with the start button,
            // but only if onStopTrackingClick reports that the stop went ahead.
            fragmentTrackStop.setOnClickListener Stop@{
                if (onStopTrackingClick()) {
                    viewBinding?.fragmentTrackOuterFlipper?.displayedChild = 0
                    viewBinding?.fragmentTrackInnerFlipper?.displayedChild = 0
                }
            }

            // Pausing shows the tracking layout (outer child 1) with its paused controls (inner
            // child 1) at once, without waiting for a new track state.
            fragmentTrackPause.setOnClickListener Pause@{
                if (onPauseTrackingClick()) {
                    // this directly affects the ui (does not listen to track state)
                    if (viewBinding?.fragmentTrackOuterFlipper?.displayedChild != 1) {
                        viewBinding?.fragmentTrackOuterFlipper?.displayedChild = 1
                    }
                    viewBinding?.fragmentTrackInnerFlipper?.displayedChild = 1
                }
            }
            // Resuming keeps the tracking layout and switches the inner flipper back to child 0,
            // the running controls.
            fragmentTrackResume.setOnClickListener Resume@{
                if (onResumeTrackingClick()) {
                    if (viewBinding?.fragmentTrackOuterFlipper?.displayedChild != 1) {
                        viewBinding?.fragmentTrackOuterFlipper?.displayedChild = 1
                    }
                    viewBinding?.fragmentTrackInnerFlipper?.displayedChild = 0
                }
            }

            // These fade animations play on every later displayedChild change of either flipper,
            // including the ones made by the observers.
            fragmentTrackOuterFlipper.setInAnimation(activity, R.anim.fade_in)
            fragmentTrackOuterFlipper.setOutAnimation(activity, R.anim.fade_out)

            fragmentTrackInnerFlipper.setInAnimation(activity, R.anim.fade_in)
            fragmentTrackInnerFlipper.setOutAnimation(activity, R.anim.fade_out)
        }
    }

    /**
     * Whatever the outer flipper showed, it now shows the tracking layout; the inner flipper is
     * left as it is.
     */
    override fun onTrackingStarted() {
        super.onTrackingStarted()
        viewBinding?.fragmentTrackOuterFlipper?.displayedChild = 1
    }

    @Suppress("CognitiveComplexMethod")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The location-sharing button: share my location, or the running session's manage access
        (view as ViewGroup).addView(ComposeView(requireContext()).apply {
            setContent {
                YellowstoneTheme {
                    // The callback receives the running session's id and opens its manage-access
                    // screen; nothing happens if the host activity is not a MainActivity.
                    LocationSharingButton(locationSharingSessionViewModel, locationSharingButtonViewModel) { sessionId ->
                        (activity as? MainActivity)?.showFragment(LocationSharingManageAccessFragment.newInstance(sessionId))
                    }
                }
            }
        })
        // Observers bound to viewLifecycleOwner stop with the view; because they are fields, the
        // same instances are re-registered if the view is created again.
        trackViewModel.activeTrackTime.observe(viewLifecycleOwner, trackTimeObserver)
        trackViewModel.trackState.observe(viewLifecycleOwner, trackStateObserver)
        trackViewModel.activeTrackDistanceText.observe(viewLifecycleOwner, trackDistanceObserver)
        trackViewModel.activeTrackAverageSpeedText.observe(viewLifecycleOwner, trackSpeedObserver)
        trackViewModel.activeTrackGainText.observe(viewLifecycleOwner, trackGainObserver)
        trackViewModel.activeTrackLossText.observe(viewLifecycleOwner, trackLossObserver)

        // Collection restarts on each resume and is cancelled on pause, so the header is
        // configured only while this fragment is resumed.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                bottomNavigationViewModel.bottomNavText.collect {
                    // When the emitted value or its tracker text is null, the header falls back to
                    // the nav_tracker string.
                    bottomNavigationViewModel.setConfigs(
                        BottomNavigationHeaderButtonConfig(
                            headerText = it?.tracker ?: getString(R.string.nav_tracker),
                            helpIconConfig = HelpIconConfig(
                                R.string.tracker_menu_overview_zendesk_article_id,
                                R.string.go_and_track_analytics_title
                            ),
                        ),
                    )
                }
            }
        }
    }

    /**
     * A null time is ignored and the last text stays shown.
     */
    private val trackTimeObserver = Observer<Long> {
        it?.let { viewBinding?.fragmentTrackTime?.text = it.formatAsTimeString() }
    }

    /**
     * The color is resolved on first read and kept; if there was no context at that moment, null
     * is kept and setTrackDataTextColor never applies this color.
     */
    private val inactiveTrackDataTextColor: Int? by lazy {
        context?.let { ContextCompat.getColor(it, R.color.grey_lighten_20) }
    }

    private val activeTrackDataTextColor: Int? by lazy {
        context?.let { ContextCompat.getColor(it, R.color.base_white) }
    }

    /**
     * Paused shows outer child 1 with inner child 1; Started or Resumed only makes sure outer
     * child 1 is shown; any other state leaves the flippers alone. Started, Paused and Resumed all
     * count as active for the text color, so a paused track keeps the white stats and every other
     * state turns them grey.
     */
    private val trackStateObserver = Observer<TrackState> { state ->
        val isPaused = state is TrackState.Paused
        if (isPaused) {
            // TODO: this is a hack to ensure the right view is displayed (paused vs tracking stats) since we have one observer
            // ideally we'd factor out anything dependent on state into a separate view and be able to animate when
            // it changes rather than what we have here
            if (viewBinding?.fragmentTrackOuterFlipper?.displayedChild != 1) {
                viewBinding?.fragmentTrackOuterFlipper?.displayedChild = 1
            }
            viewBinding?.fragmentTrackInnerFlipper?.displayedChild = 1
        } else if (state is TrackState.Started || state is TrackState.Resumed) {
            setUpStartedView()
        }

        if (state is TrackState.Started || isPaused || state is TrackState.Resumed) {
            setTrackDataTextColor(true)
        } else {
            setTrackDataTextColor(false)
        }
    }

    /**
     * Unlike the pause path, the inner flipper is not touched here.
     */
    private fun setUpStartedView() {
        // the started view is already displayed, nothing to reset
        if (viewBinding?.fragmentTrackOuterFlipper?.displayedChild == 1) {
            return
        }

        viewBinding?.fragmentTrackOuterFlipper?.displayedChild = 1
    }

    /**
     * The same color is applied to all five stat views; when the chosen color is null, none of
     * them change.
     */
    private fun setTrackDataTextColor(isTrackActive: Boolean) {
        (if (isTrackActive) activeTrackDataTextColor else inactiveTrackDataTextColor)?.let { textColor ->
            viewBinding?.fragmentTrackTime?.setTextColor(textColor)
            viewBinding?.fragmentTrackDistance?.setTextColor(textColor)
            viewBinding?.fragmentTrackSpeed?.setTextColor(textColor)
            viewBinding?.fragmentTrackGain?.setTextColor(textColor)
            viewBinding?.fragmentTrackLoss?.setTextColor(textColor)
        }
    }

    /**
     * This observer and the three after it ignore null text, so a view keeps its previous value
     * until a non-null string arrives.
     */
    private val trackDistanceObserver = Observer<String?> {
        it?.let { viewBinding?.fragmentTrackDistance?.text = it }
    }

    private val trackSpeedObserver = Observer<String?> {
        it?.let { viewBinding?.fragmentTrackSpeed?.text = it }
    }

    private val trackGainObserver = Observer<String?> {
        it?.let { viewBinding?.fragmentTrackGain?.text = it }
    }

    private val trackLossObserver = Observer<String?> {
        it?.let { viewBinding?.fragmentTrackLoss?.text = it }
    }

    companion object {
        /**
         * No arguments are put in a bundle; the fragment reads everything from its view models.
         */
        fun newInstance() = TrackFragment()
    }
}
