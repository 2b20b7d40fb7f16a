/*
 * Shows a saved route's details card over the map. The route id from the fragment's arguments goes
 * to the fragment-scoped view model on creation, and the view's setup later connects that view
 * model's flows to the card. Distance comes from the route's geometry, elevation gain and loss
 * come from the elevation profile view model, and three Compose views show the actions, the
 * folders and the land areas. One-off requests from the view model are collected in the view's
 * lifecycle scope and passed on to activity-scoped view models or to the activity.
 */
package com.galrotra.galrotra.routing

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.Button
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.stringResource
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import com.galrotra.common.base.ViewBindingFragment
import com.galrotra.core.measurement.UnitSystem
import com.galrotra.geometry.calculateDistance
import com.galrotra.galrotra.MainActivity
import com.galrotra.galrotra.MainActivityViewModel
import com.galrotra.galrotra.landareas.presentation.LandAreasFragment
import com.galrotra.galrotra.R
import com.galrotra.galrotra.actionbuttons.ActionToolbarUiState
import com.galrotra.galrotra.databinding.FragmentViewRouteDetailsBinding
import com.galrotra.galrotra.map.MapViewModel
import com.galrotra.galrotra.markups.data.PresentSelectContent
import com.galrotra.galrotra.markups.elevation.ElevationProfileViewModel
import com.galrotra.galrotra.sharing.presentation.SharingViewModel
import com.galrotra.galrotra.sharing.presentation.Workflow
import com.galrotra.galrotra.utils.getFormattedDistanceForApp
import com.galrotra.yellowstone.ui.theme.YellowstoneTheme
import com.usercreatedcontent.ui.route.onXGeometry
import dagger.hilt.android.AndroidEntryPoint
import kotlin.math.roundToInt
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * A saved route's details card over the map: its name, distance and elevation gain/loss, start point, "Hide on map",
 * notes, and its actions (Navigate, Export, Add to folder), the users it is shared with, the folders and land areas it is in.
 */
@AndroidEntryPoint(ViewBindingFragment::class)
class ViewRouteDetailsFragment : Hilt_ViewRouteDetailsFragment<FragmentViewRouteDetailsBinding>() {
    val viewModel: ViewRouteDetailsViewModelV2 by viewModels()
    val elevationProfileViewModel: ElevationProfileViewModel by viewModels()
    /**
     * Activity-scoped, so this card and the rest of the activity work on the same instances.
     */
    internal val mapViewModel: MapViewModel by activityViewModels()
    internal val mainActivityViewModel: MainActivityViewModel by activityViewModels()
    private val sharingViewModel: SharingViewModel by activityViewModels()
    /**
     * Another name for mainActivityViewModel, the same instance.
     */
    internal val activityViewModel: MainActivityViewModel get() = mainActivityViewModel

    override fun inflate(inflater: LayoutInflater, container: ViewGroup?) = FragmentViewRouteDetailsBinding.inflate(inflater, container, false)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs once per fragment instance, not each time the view is recreated. loadRoute only
        // sets the view model's routeId. A missing id skips the call, so routeId stays null.
        // requireArguments throws if no bundle was set, and newInstance always sets one.
        requireArguments().getString(ARG_ROUTE_ID)?.let(viewModel::loadRoute)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val owner = viewLifecycleOwner
        // The view lifecycle's scope cancels every collection below when the view is destroyed, so
        // none of them writes to a binding that is gone.
        val scope = owner.lifecycleScope
        scope.launch { viewModel.route.collectRouteDetails(owner, Lifecycle.State.STARTED, this@ViewRouteDetailsFragment) }
        scope.launch { viewModel.localRoute.collectRouteElevation(this, this@ViewRouteDetailsFragment) }
        scope.launch { viewModel.requestExport.collect(ViewRouteDetailsFragmentSetupObserversCollector(this@ViewRouteDetailsFragment)) }
        scope.launch { owner.launchAndCollectWithViewLifecycle(this@ViewRouteDetailsFragment, Lifecycle.State.STARTED, viewModel.presentSelectContentRoute) }
        scope.launch {
            // filterNotNull waits until a route is loaded. The distance is measured in metric and
            // then formatted by getFormattedDistanceForApp, whose unit label is resolved with the
            // context.
            viewModel.route.filterNotNull().collect { route ->
                val distance = calculateDistance(route.onXGeometry.points, UnitSystem.METRIC).getFormattedDistanceForApp()
                requireViewBinding.routeDistance.text = stat(R.string.line_quick_stat_distance, "${distance.distance} ${distance.unitLabel.value(requireContext())}")
            }
        }
        // A null profile, or a null gain or loss, shows the unavailable text. Otherwise the metres
        // are rounded, so 123.6 reads "124 m".
        elevationProfileViewModel.elevationProfile.observe(owner) { profile ->
            requireViewBinding.routeElevationGain.text = stat(R.string.line_quick_stat_elevation_gain, profile?.elevationGain?.let { "${it.roundToInt()} m" })
            requireViewBinding.routeElevationLoss.text = stat(R.string.line_quick_stat_elevation_loss, profile?.elevationLoss?.let { "${it.roundToInt()} m" })
        }
        requireViewBinding.routeDetailsActions.apply {
            // Ties the composition to the view tree's lifecycle, which here is shorter than the
            // fragment's.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                YellowstoneTheme {
                    Column {
                        Row {
                            Button(onClick = viewModel::startNavigating) { Text(stringResource(R.string.routing_navigate)) }
                            OutlinedButton(onClick = viewModel::exportClicked) { Text(stringResource(R.string.routing_details_export)) }
                            OutlinedButton(onClick = viewModel::addToCollectionClicked) { Text(stringResource(R.string.manage_markup_add_to_collection)) }
                        }
                        // The button is composed only while canAddToLandArea is true, and appears
                        // as soon as that flow changes.
                        if (viewModel.canAddToLandArea.collectAsState().value) OutlinedButton(onClick = viewModel.addToLandAreaClickedAction()) {
                            Text(stringResource(R.string.details_action_add_to_land_area))
                        }
                        (viewModel.actionToolbarUiState.collectAsState().value as? ActionToolbarUiState)?.collaborators?.takeIf { it.isNotEmpty() }?.let { users ->
                            Text(stringResource(R.string.shared_with))
                            // Falls back from the display name to first and last name joined by a
                            // space, then to the uuid. First "Ana" with no last name gives "Ana".
                            // With both names null the joined text is blank, so the uuid is shown.
                            users.forEach { Text(it.displayName ?: listOfNotNull(it.firstName, it.lastName).joinToString(" ").ifBlank { it.uuid }) }
                        }
                    }
                    // Sits outside the Column, so the modal is composed only while
                    // upgradeModalDisplay is true.
                    if (viewModel.upgradeModalDisplay.collectAsState().value) UpgradeModalContent()
                }
            }
        }
        requireViewBinding.routeDetailsFolders.apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent { FolderContent(viewModel.folderMarkupDetailsState.collectAsState().value, this@ViewRouteDetailsFragment)() }
        }
        requireViewBinding.routeDetailsLandAreas.apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent { LandAreaMarkupContent(viewModel.landAreaListItems.collectAsState().value) }
        }
        scope.launch { viewModel.openFolder.collect { mainActivityViewModel.requestFolderDetail(it) } }
        // The cast requires the host activity to be MainActivity, or it throws ClassCastException.
        scope.launch { viewModel.openLandAreas.collect { (requireActivity() as MainActivity).showFragmentSlide(LandAreasFragment.newInstance()) } }
        scope.launch { viewModel.presentShareWorkflow.collect { sharingViewModel.showWorkflow(Workflow.Sender, it) } }
    }

    /**
     * Fills routing_details_stat with the label text and the value. A null value becomes the
     * "unavailable" text.
     */
    private fun stat(label: Int, value: String?) =
        getString(R.string.routing_details_stat, getString(label), value ?: getString(R.string.line_quick_stat_unavailable))

    /** The card's one-off requests: the select-content sheet with the route ticked (add to a folder). */
    internal fun handleRouteDetailsEffect(effect: Any?) {
        // Only PresentSelectContent is forwarded. Any other value is logged at debug level and
        // dropped.
        when (effect) {
            is PresentSelectContent -> mainActivityViewModel.requestSelectContent(effect)
            else -> Timber.d("Route details effect not handled: $effect")
        }
    }

    /** Hands each value collected in [scope] (a lifecycle-bound run) to [handleRouteDetailsEffect]. */
    inner class ScopedFlowCollector(private val scope: CoroutineScope) : FlowCollector<Any> {
        override suspend fun emit(value: Any) = handleRouteDetailsEffect(value)
    }

    companion object {
        /**
         * The key that newInstance writes and onCreate reads.
         */
        private const val ARG_ROUTE_ID = "route_id"

        fun newInstance(routeId: String) = ViewRouteDetailsFragment().apply { arguments = bundleOf(ARG_ROUTE_ID to routeId) }
    }
}
