/*
 * Hosts the map query card. It inflates the sheet, sets it half expanded, adds MapQueryFragment as
 * the child screen once, and registers a back callback tied to the view lifecycle. Action buttons
 * flow from MapQueryContainerViewModel into a compose row, where each tap goes to its own handler.
 * Requests the view model emits come back to carryOut, which opens the matching MainActivity
 * screen for the queried point. All collectors run in the view's lifecycle scope. On view
 * destruction the map query is cleared, the query event ended, and the sheet and binding released.
 */
package com.galrotra.galrotra.featurequery

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.content.Intent
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import com.galrotra.analyticsevents.external.AnalyticsEvent
import com.galrotra.galrotra.MainActivityViewModel
import com.galrotra.galrotra.account.ViewerRepository
import com.galrotra.galrotra.actionbuttons.FeatureActionButton
import com.galrotra.galrotra.eventuallyStartErrorReportActivity
import com.galrotra.galrotra.featurequery.reporterror.ErrorReportCategory
import com.galrotra.galrotra.utils.displayInUsersFormat
import com.galrotra.geometry.CoordinateFormat
import com.galrotra.geometry.utils.displayInFormat
import com.galrotra.galrotra.milestones.MilestoneChecklistViewModel
import com.galrotra.galrotra.trailreports.TrailReportsViewModel
import com.galrotra.galrotra.routing.onxnavigation.uicomponents.NavigationDialogsViewModel
import com.galrotra.galrotra.routing.routebuilder.RouteToState
import com.galrotra.map.NavigateToOrigin
import com.usercreatedcontent.ui.core.utils.Theme
import javax.inject.Inject
import kotlinx.coroutines.launch
import timber.log.Timber
import com.galrotra.galrotra.MainActivity
import com.galrotra.galrotra.R
import com.galrotra.galrotra.bottomsheet.CardSystemBottomSheetBehavior
import com.galrotra.galrotra.databinding.FragmentMapQueryContainerBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import dagger.hilt.android.AndroidEntryPoint

/**
 * The query card shown over the map after a tap (MainActivity.handleFeatureQuery): a bottom sheet
 * that opens half expanded with [MapQueryFragment]'s tabs as its base screen. Back steps down
 * through the card (MapQueryContainerBackPressedCallback); when it closes, the map's query point
 * is cleared and the card's analytics event is sent.
 */
@AndroidEntryPoint(Fragment::class)
class MapQueryContainerFragment : Hilt_MapQueryContainerFragment() {

    /**
     * Scoped to this fragment, unlike the activity-scoped view models below, so its buttons, point
     * and requests last only as long as this card.
     */
    val mapQueryContainerViewModel: MapQueryContainerViewModel by viewModels()
    private val mainActivityViewModel: MainActivityViewModel by activityViewModels()
    private val navigationDialogsViewModel: NavigationDialogsViewModel by activityViewModels()
    private val trailReportsViewModel: TrailReportsViewModel by activityViewModels()
    val milestoneChecklistViewModel: MilestoneChecklistViewModel by activityViewModels()

    /**
     * Field-injected by Hilt; its subscription flow feeds the action-button collector started in
     * onViewCreated.
     */
    @Inject
    lateinit var viewerRepository: ViewerRepository

    /**
     * Set in onCreateView and cleared in onDestroyView, so anything reading it through
     * getViewBinding must handle null.
     */
    private var viewBinding: FragmentMapQueryContainerBinding? = null

    /** The card's sheet; null while the fragment has no view. */
    var bottomSheetBehavior: BottomSheetBehavior<View>? = null
        private set

    fun getViewBinding(): FragmentMapQueryContainerBinding? = viewBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentMapQueryContainerBinding.inflate(inflater, container, false)
        viewBinding = binding
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = viewBinding ?: return
        // Needs the sheet's behavior in the layout to be CardSystemBottomSheetBehavior, which
        // provides setHalfExpanded; with any other behavior this cast throws.
        bottomSheetBehavior = (BottomSheetBehavior.from<View>(binding.mapQueryBottomSheet) as CardSystemBottomSheetBehavior<View>).apply {
            setHalfExpanded()
            // Dragged out of sight, the card closes (through its back callback's hidden branch).
            addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                override fun onStateChanged(bottomSheet: View, newState: Int) {
                    if (newState == BottomSheetBehavior.STATE_HIDDEN) activity?.onBackPressedDispatcher?.onBackPressed()
                }

                override fun onSlide(bottomSheet: View, slideOffset: Float) = Unit
            })
        }
        // Only on first creation: after recreation the child fragment manager restores
        // MapQueryFragment itself, and a second replace would create a fresh one and lose its
        // state.
        if (savedInstanceState == null) {
            childFragmentManager.beginTransaction()
                .replace(R.id.map_query_fragment_container, MapQueryFragment())
                .commit()
        }
        // Tied to viewLifecycleOwner, so the callback is removed when the view is destroyed and
        // does not outlive the card's view.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, MapQueryContainerBackPressedCallback(this))
        // Sets the compose content once; from then on the row redraws itself from the
        // actionButtons state flow.
        setComposeActionButtons()
        val owner = viewLifecycleOwner
        // Every collector below is launched in the view's lifecycle scope, so all of them are
        // cancelled when the view is destroyed.
        owner.lifecycleScope.launch { owner.collectComposeActionButtonsOnLifecycle(Lifecycle.State.STARTED, viewerRepository.subscriptionFlow, this@MapQueryContainerFragment) }
        owner.lifecycleScope.launch { mapQueryContainerViewModel.queriedActionButtons.collect(ActionButtonsCollector(mapQueryContainerViewModel)) }
        // Requests the view model emits go to carryOut, which drops any request made without a
        // MainActivity host or a queried point.
        owner.lifecycleScope.launch { mapQueryContainerViewModel.actionRequests.collect(::carryOut) }
        // A member with in-app navigation who has not chosen between it and a map app yet is asked
        owner.lifecycleScope.launch {
            // Each point emitted here opens the navigation choice dialog, with the query card as
            // its origin.
            mapQueryContainerViewModel.navigateToPoint.collect { navigationDialogsViewModel.showUserNavChoiceDialog(it, NavigateToOrigin.QUERY_CARD) }
        }
        // STARTED is passed as the lifecycle state for collecting the trail reports state for the
        // trail description milestone.
        owner.lifecycleScope.launch { owner.collectTrailDescriptionMilestoneOnLifecycle(Lifecycle.State.STARTED, trailReportsViewModel.state, this@MapQueryContainerFragment) }
    }

    /** Shows the view model's action buttons in the card's button row; each hands its tap to its handler. */
    @OptIn(ExperimentalLayoutApi::class)
    fun setComposeActionButtons() {
        val viewModel = mapQueryContainerViewModel
        // Does nothing when called without a view, because the binding is then null.
        viewBinding?.composeActionButtons?.setContent {
            Theme {
                val state by viewModel.actionButtons.collectAsState()
                FlowRow(Modifier.padding(horizontal = 8.dp)) {
                    // Buttons appear in the order the state lists them, and FlowRow wraps them
                    // onto a new line when the row is full.
                    state.buttons.forEach { button ->
                        OutlinedButton(onClick = button.handler(viewModel), modifier = Modifier.padding(end = 8.dp)) {
                            Text(stringResource(button.label()))
                        }
                    }
                }
            }
        }
    }

    /**
     * Maps every FeatureActionButton case to its handler; each handler is a function object bound
     * to the view model and is passed straight to onClick.
     */
    private fun FeatureActionButton.handler(viewModel: MapQueryContainerViewModel): () -> Unit = when (this) {
        FeatureActionButton.ADD_TO_LAND_AREA -> ActionAddToLandAreaClickedHandler(viewModel)
        FeatureActionButton.ADD_TO_FOLDER -> ActionAddToFolderClickedHandler(viewModel)
        FeatureActionButton.SHARE -> ActionShareClickedHandler(viewModel)
        FeatureActionButton.NAVIGATE_TO -> ActionNavToClickedHandler(viewModel)
        FeatureActionButton.ROUTE_TO -> ActionRouteToHereClickedHandler(viewModel)
        FeatureActionButton.ADD_WAYPOINT -> ActionAddWaypointClickedHandler(viewModel)
        FeatureActionButton.ADD_PHOTO -> ActionAddPhotoClickedHandler(viewModel)
        FeatureActionButton.ADD_TRAIL_REPORT -> ActionAddTrailReportClickedHandler(viewModel)
        FeatureActionButton.SAVE_OFFLINE -> ActionSaveOfflineClickedHandler(viewModel)
        FeatureActionButton.REPORT_ERROR -> ActionReportErrorClickedHandler(viewModel)
    }

    /**
     * One label resource per button; NAVIGATE_TO is labelled as driving directions.
     */
    private fun FeatureActionButton.label(): Int = when (this) {
        FeatureActionButton.ADD_TO_LAND_AREA -> R.string.details_action_add_to_land_area
        FeatureActionButton.ADD_TO_FOLDER -> R.string.action_add_to_folder
        FeatureActionButton.SHARE -> R.string.action_share
        FeatureActionButton.NAVIGATE_TO -> R.string.action_driving_directions
        FeatureActionButton.ROUTE_TO -> R.string.action_route_to_here
        FeatureActionButton.ADD_WAYPOINT -> R.string.map_query_action_add_waypoint
        FeatureActionButton.ADD_PHOTO -> R.string.map_query_action_add_photo
        FeatureActionButton.ADD_TRAIL_REPORT -> R.string.map_query_action_add_trail_report
        FeatureActionButton.SAVE_OFFLINE -> R.string.map_query_action_save_offline
        FeatureActionButton.REPORT_ERROR -> R.string.map_query_action_report_error
    }

    /** Carries out [button] at the queried point, where the app has the screen for it. */
    private fun carryOut(button: FeatureActionButton) {
        // Does nothing unless the host is MainActivity and the view model holds a queried point.
        val main = activity as? MainActivity ?: return
        val point = mapQueryContainerViewModel.basicData.value?.queriedPoint ?: return
        when (button) {
            FeatureActionButton.ADD_WAYPOINT -> main.setCreateWaypointFragment(point, origin = AnalyticsEvent.MarkupCrudOrigin.QUERY_CARD)
            FeatureActionButton.ADD_PHOTO -> {
                main.setCreateWaypointFragment(point, origin = AnalyticsEvent.MarkupCrudOrigin.QUERY_CARD_ADD_PHOTO)
                // As on the waypoint screen (addPhotoClicked): basic members get the photo limit; the others the chooser,
                // offered on that screen, so it is made first
                if (main.viewerRepository.subscription.isBasic()) {
                    mainActivityViewModel.presentAddPhotoLimitDialog()
                } else {
                    main.supportFragmentManager.executePendingTransactions()
                    mainActivityViewModel.presentAddPhotoDialog()
                }
            }
            // Posted from a coroutine in the view scope. The rich-content flag is true when the
            // overview args carry a place model from tiles.
            FeatureActionButton.NAVIGATE_TO -> viewLifecycleOwner.lifecycleScope.launch {
                mapQueryContainerViewModel.postNavigateToPoint(isRichContent = mapQueryContainerViewModel.overviewFragmentArgs.value?.richContentPlaceModelFromTiles != null)
            }
            FeatureActionButton.ROUTE_TO -> mainActivityViewModel.requestRouteToHere(RouteToState(point, AnalyticsEvent.MarkupCrudOrigin.QUERY_CARD_ROUTE_TO))
            // Shares the point as plain text with five decimals in Locale.US, so the decimal
            // separator is always a dot, as in "45.12345, -110.54321".
            FeatureActionButton.SHARE -> startActivity(
                Intent.createChooser(
                    Intent(Intent.ACTION_SEND).setType("text/plain")
                        .putExtra(Intent.EXTRA_TEXT, "%.5f, %.5f".format(java.util.Locale.US, point.latitude, point.longitude)),
                    getString(R.string.action_share),
                ),
            )
            FeatureActionButton.REPORT_ERROR -> {
                // The report carries the queried point and the layers found there.
                main.featureQueryRepository.setCoords(point.displayInUsersFormat(main))
                // Decimal degrees without the degree symbol, stored next to the coordinates in the
                // user's own format.
                main.featureQueryRepository.setDecimalCoords(point.displayInFormat(includeSymbol = false, format = CoordinateFormat.DECIMAL_DEGREES))
                // Copies the current layer infos into a new ArrayList, and stores an empty one
                // when there are none.
                main.featureQueryRepository.setLayerInfos(ArrayList(mapQueryContainerViewModel.vectorLayerInfos.value.orEmpty()))
                // Launched in the activity's scope rather than the fragment's, so the start still
                // happens if the card's view is destroyed first.
                main.lifecycleScope.launch { main.eventuallyStartErrorReportActivity(ErrorReportCategory.OTHER_MAP) }
            }
            // Offline save goes through the same MainActivity path as the ellipsis menu, tagged
            // with the feature query card origin.
            FeatureActionButton.SAVE_OFFLINE -> main.maybeSaveNewOfflineMapFromEllipsisMenu(point, AnalyticsEvent.MarketingOrigin.FEATURE_QUERY_CARD)
            FeatureActionButton.ADD_TRAIL_REPORT -> trailReportsViewModel.requestAddReport()
            FeatureActionButton.ADD_TO_LAND_AREA -> main.showFragmentSlide(com.galrotra.galrotra.landareas.presentation.LandAreasFragment.newInstance())
            else -> Timber.w("No screen in the build for %s", button)
        }
    }

    /**
     * Clears the map's query point and ends the query analytics event, each only when the host is
     * MainActivity, then releases the sheet and binding so the destroyed view is not kept.
     */
    override fun onDestroyView() {
        (activity as? MainActivity)?.mainBinding?.mapView?.featureQuery?.clearFeatureQuery()
        (activity as? MainActivity)?.queriedMapEventManager?.endMapQueryEvent()
        bottomSheetBehavior = null
        viewBinding = null
        super.onDestroyView()
    }
}
