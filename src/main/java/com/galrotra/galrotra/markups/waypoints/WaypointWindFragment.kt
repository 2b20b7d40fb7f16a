/*
 * Shows a bottom sheet for editing a waypoint's wind setting, either the current wind or a set of
 * optimal compass directions. WaypointWindViewModel owns the state; the fragment collects its
 * state, camera requests and sketch requests while the view is STARTED, renders them, and sends
 * clicks back to it. MapViewModel is shared with the activity and moves the camera and runs sketch
 * mode, which is stopped on pause and again on view destruction. Optimal directions can be picked
 * from chips in the sheet or from compass selector views that live in the activity's own layout.
 * Both hiding the sheet and an exit state leave through back navigation.
 */
package com.galrotra.galrotra.markups.waypoints

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.VisibleForTesting
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.google.android.flexbox.AlignItems
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.galrotra.analyticsevents.external.AnalyticsEvent
import com.galrotra.common.base.ViewBindingFragment
import com.galrotra.common.migration.MarkupType
import com.galrotra.location.compass.CompassDirection
import com.galrotra.map.ONXCameraPosition
import com.galrotra.markups.data.entity.Waypoint
import com.galrotra.galrotra.MainActivity
import com.galrotra.galrotra.MainActivityViewModel
import com.galrotra.galrotra.R
import com.galrotra.galrotra.customviews.markup.CompassDirectionSelector
import com.galrotra.galrotra.customviews.recyclerviews.SpaceItemDecoration
import com.galrotra.galrotra.databinding.FragmentWaypointWindBinding
import com.galrotra.galrotra.databinding.WindDirectionSelectorBinding
import com.galrotra.galrotra.map.MapViewModel
import com.galrotra.galrotra.utils.getAdjustedScreenSize
import com.galrotra.galrotra.utils.showAlertDialog
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

@Deprecated("Deprecated")
@AndroidEntryPoint(ViewBindingFragment::class)
class WaypointWindFragment: Hilt_WaypointWindFragment<FragmentWaypointWindBinding>() {

    /**
     * Gets a new list on every state emission, with one chip for each CompassDirection entry.
     */
    val chipsAdapter = ChipsAdapter()

    /**
     * Scoped to the activity, so camera and sketch calls reach the map that the activity and other
     * fragments share.
     */
    internal val mapViewModel: MapViewModel by activityViewModels()
    @VisibleForTesting
    val waypointWindViewModel: WaypointWindViewModel by viewModels()
    private val mainActivityViewModel: MainActivityViewModel by activityViewModels()

    /**
     * Half the selector's pixel size, used to shift the selector so its centre lands on the
     * state's coordinates: a 200px selector gives 100, so x = 500 puts its left edge at 400. It is
     * lazy because it needs a context, and it is first read inside the state collector.
     */
    @VisibleForTesting
    val directionSelectorSize: Int by lazy { requireContext().resources.getDimensionPixelSize(R.dimen.wind_direction_selector_size).div(2) }

    /**
     * Turns dragging the sheet to hidden into a back press, so the fragment closes just as if
     * Cancel were tapped.
     */
    private val bottomSheetCallback = object : BottomSheetBehavior.BottomSheetCallback() {
        override fun onStateChanged(bottomSheet: View, newState: Int) {
            if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                activity?.onBackPressed()
            }
        }

        // Slide progress is not used.
        override fun onSlide(bottomSheet: View, slideOffset: Float) { }
    }


    /**
     * attachToParent is false because the fragment machinery adds the returned view itself.
     */
    override fun inflate(inflater: LayoutInflater, container: ViewGroup?) = FragmentWaypointWindBinding.inflate(
        inflater,
        container,
        false
    )

    /**
     * The recycler needs its layout manager and adapter before the collectors start, so the first
     * chip list has somewhere to go.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initializeRecyclerViews()
        observeViewModels()
        setListeners()
        // Registered here and removed in onDestroyView, so the callback never outlives the view.
        BottomSheetBehavior.from(requireViewBinding.waypointWindRoot).addBottomSheetCallback(bottomSheetCallback)
    }

    override fun onResume() {
        super.onResume()
        waypointWindViewModel.onResume()
    }

    override fun onPause() {
        super.onPause()
        // The selector belongs to the activity's layout, not this fragment's view, so it has to be
        // hidden by hand or it stays on screen after the sheet pauses.
        windDirectionSelector?.windDirectionSelector?.visibility = View.GONE
        mapViewModel.setMarkupSketchingType(MarkupType.NONE)
        waypointWindViewModel.onPause()
        mapViewModel.stopSketch()
    }

    /**
     * The sketch is stopped before the callback is removed and before the view is torn down.
     */
    override fun onDestroyView() {
        mapViewModel.stopSketch()
        val behavior = BottomSheetBehavior.from(requireViewBinding.waypointWindRoot)
        behavior.removeBottomSheetCallback(bottomSheetCallback)

        // If the view goes away before the state reaches exit, the edit counts as discarded and
        // that analytics event is sent.
        if (!waypointWindViewModel.state.value.exit) waypointWindViewModel.sendWindEditDiscardedEvent()

        super.onDestroyView()
    }

    /**
     * Looked up from the host activity's binding on each read; null when the activity's
     * mainBinding is null.
     */
    @VisibleForTesting
    val windDirectionSelector: WindDirectionSelectorBinding?
        get() = (activity as MainActivity).mainBinding?.windDirectionSelectorInclude

    @VisibleForTesting
    @SuppressLint("DiscouragedApi")
    fun onOptimalDirectionUpdate(optimalDirections: List<CompassDirection>) {
        // Each CompassDirectionSelector named by the group gets the full list and decides its own
        // highlight; ids with no matching view are skipped.
        windDirectionSelector?.optimalDirectionGroup?.referencedIds?.forEach { id ->
            activity?.findViewById<CompassDirectionSelector?>(id)?.onOptimalDirectionUpdate(optimalDirections)
        }
    }

    private fun initializeRecyclerViews() {
        with(requireViewBinding.waypointWindDirectionRecyclerView) {
            // The chips flow in a row from the start edge instead of in a fixed list.
            addItemDecoration(SpaceItemDecoration(0, 8, 0))
            val flexboxLayoutManager = FlexboxLayoutManager(context).apply {
                alignItems = AlignItems.FLEX_START
                justifyContent = JustifyContent.FLEX_START
                flexDirection = FlexDirection.ROW
            }
            layoutManager = flexboxLayoutManager
            adapter = chipsAdapter
        }
    }


    /**
     * Three independent collectors, each tied to the view lifecycle: they are cancelled when the
     * view drops below STARTED and restarted when it returns.
     */
    private fun observeViewModels() {
        viewLifecycleOwner.let { owner ->
            owner.lifecycleScope.launch {
                owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    // Null points are ignored, so only real requests move the camera.
                    waypointWindViewModel.cameraPositionRequested.collect { point ->
                        point?.run {
                            // The fraction of the screen height the sheet takes up, for example a
                            // 600px sheet on a 2400px screen gives 0.25.
                            val fractionOfScreenAboveWindData = requireViewBinding.waypointWindRoot.height.toDouble() / resources.displayMetrics.heightPixels
                            // Half of getAdjustedScreenSize for that fraction becomes the pixel
                            // offset of the camera target.
                            val windDataPixelsAboveCenter = context.getAdjustedScreenSize(fractionOfScreenAboveWindData.toFloat()) / 2
                            // Bearing and tilt are forced to zero on every move.
                            val pointWithOffset = ONXCameraPosition.PointWithOffset(
                                this,
                                windDataPixelsAboveCenter,
                                bearing = 0.0,
                                tilt = 0.0
                            )
                            // When the move finishes, the callback tells the view model, so it can
                            // react to the new position.
                            mapViewModel.requestCameraPosition(pointWithOffset, true, 300) {
                                waypointWindViewModel.onPositionChangeCompleted()
                            }
                        }
                    }
                }
            }
        }

        viewLifecycleOwner.let { owner ->
            owner.lifecycleScope.launch {
                owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    // A non-null waypoint starts view sketching on the shared map; null values do
                    // nothing.
                    waypointWindViewModel.startSketchMode.collect { waypoint ->
                        waypoint?.run {
                            mapViewModel.startViewSketch(this)
                        }
                    }
                }
            }
        }

        viewLifecycleOwner.let { owner ->
            owner.lifecycleScope.launch {
                owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    waypointWindViewModel.state.collect { windState ->

                        if (windState.exit)
                            // Exit wins over everything else: nothing more is rendered and the
                            // fragment leaves through back navigation.
                            requireActivity().onBackPressedDispatcher.onBackPressed()
                        else {
                            // wind recycler
                            chipsAdapter.submitList(
                                CompassDirection.entries.map { direction ->
                                    ChipListItem.Chip(
                                        isSelected = windState.optimalDirections.contains(direction),
                                        onClick = { waypointWindViewModel.optimalDirectionClicked(direction, AnalyticsEvent.WaypointWindModified.OptimalSelectionMethod.CARD_BUTTON) },
                                        direction.longName
                                    )
                                }
                            )

                            // The upgrade and apply buttons are mutually exclusive, so exactly one
                            // of them is visible for any state.
                            requireViewBinding.waypointWindApplyButton.isEnabled = windState.isApplyButtonEnabled
                            requireViewBinding.waypointWindUpgradeButton.visibility = if(windState.shouldShowUpgradeButton) View.VISIBLE else View.GONE
                            requireViewBinding.waypointWindApplyButton.visibility = if(!windState.shouldShowUpgradeButton) View.VISIBLE else View.GONE

                            // The guideline percentages come from the state, so the button layout
                            // changes with the mode.
                            requireViewBinding.waypointWindApplyButtonGuideline.setGuidelinePercent(windState.applyGuidelinePercentage)
                            requireViewBinding.waypointWindApplyInfo.visibility = if(windState.isApplyInfoVisible) View.VISIBLE else View.GONE

                            requireViewBinding.waypointWindCancelButtonGuideline.setGuidelinePercent(windState.cancelGuidelinePercentage)
                            requireViewBinding.waypointWindDirectionRecyclerView.visibility = if(windState.isDirectionRecyclerViewVisible) View.VISIBLE else View.GONE

                            requireViewBinding.waypointWindRemoveButton.visibility = if(windState.isRemoveButtonVisible) View.VISIBLE else View.GONE
                            requireViewBinding.waypointWindRemoveInfo.visibility = if(windState.isRemoveInfoVisible) View.VISIBLE else View.GONE

                            // The radio group shows only when the smallest width is under 600dp,
                            // for example 360dp shows it and 720dp hides it.
                            requireViewBinding.waypointWindTypeRadioGroup.visibility = if (resources.configuration.smallestScreenWidthDp < 600) View.VISIBLE else View.GONE
                            // When this id differs from the checked one, RadioGroup fires its
                            // listener, which sends the type back into setWindType.
                            requireViewBinding.waypointWindTypeRadioGroup.check(windState.selectedRadio)

                            // Without a screen point, the selector keeps its previous position and
                            // the compass views are not updated.
                            if(windState.screenPoint != null) {
                                // direction selector
                                windDirectionSelector?.let {
                                    // State coordinates mark the centre, so half the size is
                                    // subtracted to get the view's top-left corner.
                                    it.windDirectionSelector.x = windState.directionSelectorX - directionSelectorSize
                                    it.windDirectionSelector.y = windState.directionSelectorY - directionSelectorSize
                                    it.windDirectionSelector.visibility = if(windState.isDirectionSelectorVisible) View.VISIBLE else View.GONE
                                }

                                // Keeps the compass views' highlights matching the same optimal
                                // list the chips show.
                                onOptimalDirectionUpdate(windState.optimalDirections)
                            }
                        }
                    }
                }
            }
        }

    }

    private fun setListeners() {
        with(requireViewBinding) {
            // Cancel takes the same back path used for a hidden sheet and for exit.
            waypointWindCancelButton.setOnClickListener { requireActivity().onBackPressedDispatcher.onBackPressed() }

            waypointWindRemoveButton.setOnClickListener {
                // Removal needs confirmation; only the positive button calls removeWindConfirmed.
                showAlertDialog(
                    title = R.string.empty,
                    message = R.string.waypoint_wind_dialog_message,
                    positiveButton = R.string.waypoint_wind_dialog_positive_button,
                    negativeButton = R.string.waypoint_wind_dialog_negative_button,
                    positiveButtonAction = { waypointWindViewModel.removeWindConfirmed() }
                )
            }
            waypointWindApplyButton.setOnClickListener { waypointWindViewModel.applyWindButtonClicked() }
            waypointWindUpgradeButton.setOnClickListener {
                // The button text is read up front so that it becomes part of the label sent with
                // the upgrade request.
                val upsellButtonText = getString(R.string.paywall_waypoint_wind_upsell_button)
                showAlertDialog(
                    title = R.string.paywall_waypoint_wind_unavailable,
                    message = R.string.paywall_waypoint_wind_upsell_body,
                    positiveButton = R.string.paywall_waypoint_wind_upsell_button,
                    negativeButton = R.string.paywall_waypoint_wind_negative_button,
                    positiveButtonAction = { mainActivityViewModel.requestUpgradeAccount("basicuser-wind-upgrade", "Waypoint Wind Tool: $upsellButtonText") }
                )
            }
            // Any checked id other than the current-wind radio maps to OPTIMAL.
            waypointWindTypeRadioGroup.setOnCheckedChangeListener { _, tabId ->
                val selectedRadio = if(tabId == R.id.waypoint_wind_current_radio) Waypoint.WindType.CURRENT else Waypoint.WindType.OPTIMAL
                waypointWindViewModel.setWindType(selectedRadio)
            }
        }
        // These selectors live in the activity layout, so they get their listeners here on each
        // view creation; clicks are tagged COMPASS_BUTTON, while chip clicks are tagged
        // CARD_BUTTON.
        windDirectionSelector?.optimalDirectionGroup?.referencedIds?.forEach { id ->
            activity?.findViewById<CompassDirectionSelector?>(id)?.setOnClickListener { view ->
                (view as CompassDirectionSelector).compassDirection.let {
                    waypointWindViewModel.optimalDirectionClicked(it, AnalyticsEvent.WaypointWindModified.OptimalSelectionMethod.COMPASS_BUTTON)
                }
            }
        }
    }

    companion object {
        @VisibleForTesting
        fun newInstance(windData: WaypointWindViewModel.Companion.WindData) =  WaypointWindFragment().apply {
            arguments = Bundle().apply {
                putString("waypoint_uuid", windData.markupUuid)
                putString("wind_origin", windData.origin.value)
            }
        }
    }

}
