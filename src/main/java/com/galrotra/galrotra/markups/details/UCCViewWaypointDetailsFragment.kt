/*
 * Shows the details of one waypoint inside a fragment. Compose content hosts a content screen
 * whose user actions arrive as UIEvent values in one handler. Most events are sent on to
 * activity-scoped view models (main, map, sharing, navigation dialogs) or to a bridge view model.
 * The bridge's suspending lookups run on the view lifecycle scope, and only non-null results are
 * passed on. A single nullable state picks what is drawn: the content screen when it is null, or a
 * full-screen overlay for the wind upsell, the photo gallery or the collection-sharing upgrade,
 * which back or the overlay's own buttons clear.
 */
package com.galrotra.galrotra.markups.details

import android.os.Bundle
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewmodel.compose.viewModel
import com.galrotra.analyticsevents.external.AnalyticsEvent
import com.galrotra.analyticsevents.external.SendAnalyticsEventUseCase
import com.galrotra.common.migration.MarkupType
import com.galrotra.core.ui.string.StringWrapper
import com.galrotra.core.ui.string.asStringWrapper
import com.galrotra.data.sharing.ShareType
import com.galrotra.map.NavigateToOrigin
import com.galrotra.markups.data.entity.Waypoint
import com.galrotra.galrotra.MainActivityViewModel
import com.galrotra.galrotra.R
import com.galrotra.galrotra.gpx.data.ExportContent
import com.galrotra.galrotra.map.MapViewModel
import com.galrotra.galrotra.markups.data.PresentEditMarkupData
import com.galrotra.galrotra.markups.details.ucc.CameraAnimationEffect
import com.galrotra.galrotra.markups.details.ucc.SketchingEffect
import com.galrotra.galrotra.markups.details.ucc.ToolbarDisableEffect
import com.galrotra.galrotra.purchase.upsells.ui.UpgradeModal
import com.galrotra.galrotra.purchase.upsells.ui.UpgradeModalDisplay
import com.galrotra.galrotra.purchase.upsells.ui.UpgradeModalListener
import com.galrotra.galrotra.routing.onxnavigation.uicomponents.NavigationDialogsViewModel
import com.galrotra.galrotra.routing.routebuilder.RouteToState
import com.galrotra.galrotra.sharing.domain.SharePayload
import com.galrotra.galrotra.sharing.presentation.SharingViewModel
import com.galrotra.galrotra.sharing.presentation.Workflow
import com.galrotra.ui.compose.fragments.BaseComposeFragment
import com.galrotra.ui.utils.getActivity
import com.galrotra.ui.utils.isLandscapeMode
import com.usercreatedcontent.ui.base.entries.collections.ContentCollectionClicked
import com.usercreatedcontent.ui.base.entries.collections.ShareFolderCollectionEvent
import com.usercreatedcontent.ui.base.entries.collections.UpgradeToShareCollections
import com.usercreatedcontent.ui.base.entries.contentshare.ContentSharedUsersClicked
import com.usercreatedcontent.ui.base.entries.windtool.EditWindTool
import com.usercreatedcontent.ui.base.events.ExitEvent
import com.usercreatedcontent.ui.base.events.SketcherEvent
import com.usercreatedcontent.ui.base.events.ViewPhotoGallery
import com.usercreatedcontent.ui.base.ui.AddToFolderButtonEvent
import com.usercreatedcontent.ui.base.ui.EditButtonEvent
import com.usercreatedcontent.ui.base.ui.ExportButtonEvent
import com.usercreatedcontent.ui.base.ui.GotToWaypointButtonEvent
import com.usercreatedcontent.ui.base.ui.NavigateToButtonEvent
import com.usercreatedcontent.ui.base.ui.PhotoGallery
import com.usercreatedcontent.ui.base.ui.RoutToButtonEvent
import com.usercreatedcontent.ui.base.ui.ShareButtonEvent
import com.usercreatedcontent.ui.base.ui.optimalwindselection.WindSelectionScreen
import com.usercreatedcontent.ui.core.data.UIEvent
import com.usercreatedcontent.ui.core.utils.Theme
import com.usercreatedcontent.ui.viewcontent.ViewContentScreen
import dagger.hilt.android.AndroidEntryPoint
import com.galrotra.galrotra.MainActivity
import com.galrotra.galrotra.account.ViewerRepository
import com.galrotra.galrotra.markups.waypoints.WaypointWindFragment
import com.galrotra.galrotra.markups.waypoints.WaypointWindViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * Hilt generates the Hilt_ superclass, which extends BaseComposeFragment and performs the field
 * injection below before the fields are used.
 */
@AndroidEntryPoint(BaseComposeFragment::class)
class UCCViewWaypointDetailsFragment : Hilt_UCCViewWaypointDetailsFragment() {

    companion object {
        /**
         * Builds the fragment with its arguments already set. The analytics wind origin is always
         * WAYPOINT_TOOLS, whatever the caller passes.
         */
        fun newInstance(
            contentId: String,
            animateCameraToContent: Boolean
        ): UCCViewWaypointDetailsFragment {
            return UCCViewWaypointDetailsFragment().apply {
                // None of these three keys is read inside FragmentContent, so the string keys must
                // match wherever they are read.
                arguments = Bundle().apply {
                    putString("content_id", contentId)
                    putBoolean("move_camera_position_on_start", animateCameraToContent)
                    putString("ANALYTICS_WIND_ORIGIN", AnalyticsEvent.WindEventOrigin.WAYPOINT_TOOLS.value)
                }
            }
        }
    }


    /**
     * Invoked as a function, as in send(event), to record analytics for the wind card and
     * navigation requests.
     */
    @Inject
    lateinit var send: SendAnalyticsEventUseCase

    /**
     * Its subscription decides whether EditWindTool opens the upsell overlay (basic) or the wind
     * fragment.
     */
    @Inject
    lateinit var viewerRepository: ViewerRepository

    @Composable
    override fun FragmentContent() {
        val context = LocalContext.current
        // Each of these view models is keyed to the host activity, so they share one instance with
        // other screens. remember(context) keeps the same owner across recompositions. A context
        // with no activity throws straight away.
        val mainViewModel: MainActivityViewModel = viewModel(remember(context) { context.getActivity() ?: throw IllegalStateException("Can't find activity") })
        val mapViewModel: MapViewModel = viewModel(remember(context) { context.getActivity() ?: throw IllegalStateException("Can't find activity") })
        // No owner is passed, so this one comes from the composition's default store owner rather
        // than the activity.
        val uccBridgeViewModel: UCCBridgeViewModel = hiltViewModel()
        val sharingViewModel: SharingViewModel = viewModel(remember(context) { context.getActivity() ?: throw IllegalStateException("Can't find activity") })
        val navigationDialogsViewModel: NavigationDialogsViewModel = viewModel(remember(context) { context.getActivity() ?: throw IllegalStateException("Can't find activity") })
        // Same class and same activity owner as mainViewModel, so the provider returns that same
        // instance.
        val mainActivityViewModel: MainActivityViewModel = viewModel(remember(context) { context.getActivity() ?: throw IllegalStateException("Can't find activity") })

        // Event shown as an overlay in place of the details screen; back closes it
        val modalValueHandler: MutableState<UIEvent?> = remember { mutableStateOf(null) }
        // Enabled only while an overlay is showing. Back then clears the overlay instead of
        // leaving the fragment. With no overlay, back passes to the other handlers.
        BackHandler(modalValueHandler.value != null) {
            modalValueHandler.value = null
        }

        ToolbarDisableEffect()
        SketchingEffect()
        CameraAnimationEffect()

        // Not remembered, so a new lambda is built on each recomposition. Event types not matched
        // below are ignored without error.
        val onAction = { event: UIEvent ->
            when (event) {
                is ExitEvent -> activity?.onBackPressedDispatcher?.onBackPressed()
                is EditWindTool -> if (viewerRepository.subscription.isBasic()) {
                    // A basic subscriber sees the in-place upsell overlay instead of the tool, and
                    // the card-opened analytics still fires.
                    modalValueHandler.value = event
                    send(AnalyticsEvent.WaypointWindCardOpened(AnalyticsEvent.WindEventOrigin.WAYPOINT_TOOLS))
                } else {
                    // Non-basic users get the wind fragment slid in. The cast requires the host
                    // activity to be MainActivity.
                    val windData = WaypointWindViewModel.Companion.WindData(event.contentId, AnalyticsEvent.WindEventOrigin.WAYPOINT_TOOLS)
                    (requireActivity() as MainActivity).showFragmentSlide(WaypointWindFragment.newInstance(windData))
                }

                is ViewPhotoGallery -> {
                    // The gallery overlay is drawn from this stored event's name, type, start
                    // index and photo URLs.
                    modalValueHandler.value = event
                }

                is ContentCollectionClicked -> {
                    mainViewModel.requestFolderDetail(event.collectionInfo.collectionId)
                }

                is ContentSharedUsersClicked -> {
                    // A null content id skips both the analytics and the shared-with list request.
                    event.sharedUsers.contentId?.let { contentId ->
                        uccBridgeViewModel.sendManageAccessAnalyticsEvent(contentId, event.sharedUsers)
                        mainViewModel.requestSharedWithList(contentId, ShareType.MARKUP)
                    }
                }

                is EditButtonEvent -> {
                    mainViewModel.requestEditMarkup(
                        PresentEditMarkupData(
                            markupId = event.contentId,
                            markupType = MarkupType.WAYPOINT
                        )
                    )
                }

                is SketcherEvent -> {
                    // The markup's selection state decides the direction: selected starts viewing
                    // its sketch, deselected stops sketching.
                    if (event.markup.isSelected) {
                        mapViewModel.startViewSketch(event.markup)
                    } else {
                        mapViewModel.stopSketch()
                    }
                }

                is AddToFolderButtonEvent -> {
                    // Launched on the view lifecycle scope, so the lookup is cancelled if the view
                    // is destroyed. A null result means no add-to-collection dialog.
                    viewLifecycleOwner.lifecycleScope.launch {
                        uccBridgeViewModel.contentIdToAddToCollectionDialog(
                            event.contentId,
                            origin = AnalyticsEvent.MarketingOrigin.MARKUP_VIEW_CARD
                        )?.let { presentAddToCollectionDialogData ->
                            mainViewModel.requestAddToCollection(
                                data = presentAddToCollectionDialogData
                            )
                        }
                    }
                }

                is ShareButtonEvent -> {
                    viewLifecycleOwner.lifecycleScope.launch {

                        // The payload lookup may suspend. If it yields null, the share workflow is
                        // never shown.
                        uccBridgeViewModel.contentIdToSharePayload(
                            event.contentId,
                            AnalyticsEvent.MarkupCrudOrigin.MARKUP_INFO_CARD_SHARE
                        )?.let { sharePayload ->
                            sharingViewModel.showWorkflow(Workflow.Sender, sharePayload)
                        }
                    }
                }

                is NavigateToButtonEvent -> {
                    // The analytics event is sent before the request, so it is recorded even if
                    // navigation never starts. A null fragment context reports "portrait".
                    val marketingOrigin: AnalyticsEvent.MarketingOrigin = AnalyticsEvent.MarketingOrigin.MARKUP_VIEW_CARD
                    send(
                        AnalyticsEvent.NavigationRequested(
                            navigatedFrom = marketingOrigin.eventName.orEmpty(),
                            viewOrientation = if (this@UCCViewWaypointDetailsFragment.context?.isLandscapeMode() == true) "landscape" else "portrait"
                        )
                    )
                    viewLifecycleOwner.lifecycleScope.launch {
                        // The bridge calls back with a point when the user must choose how to
                        // navigate, and the choice dialog is shown for that point.
                        uccBridgeViewModel
                            .requestNavTo(event.contentId, onUserNavigationChoice = { point ->
                                navigationDialogsViewModel.showUserNavChoiceDialog(point, NavigateToOrigin.MARKUP_INFO_CARD)
                            })
                    }
                }

                is RoutToButtonEvent -> {
                    viewLifecycleOwner.lifecycleScope.launch {
                        // Only a non-null RouteToState reaches the main view model; otherwise the
                        // tap does nothing.
                        uccBridgeViewModel.requestRouteTo(event.contentId)?.let { state: RouteToState ->
                            mainViewModel.requestRouteToHere(state)
                        }
                    }
                }

                is GotToWaypointButtonEvent -> {
                    viewLifecycleOwner.lifecycleScope.launch {
                        // The waypoint is loaded by id, and go-to is requested only if it was
                        // found.
                        uccBridgeViewModel.getWaypoint(event.contentId)?.let { waypoint: Waypoint ->
                            mainViewModel.requestGoToWaypoint(waypoint)
                        }
                    }
                }

                is ExportButtonEvent -> {
                    viewLifecycleOwner.lifecycleScope.launch {
                        // The single content id is wrapped in a one-element list for the export
                        // request.
                        mainViewModel.startExportDirectoryIntent(ExportContent(listOf(event.contentId)))
                    }
                }

                is ShareFolderCollectionEvent -> {
                    viewLifecycleOwner.lifecycleScope.launch {
                        // Two callbacks are passed. The first shows the collection-sharing upgrade
                        // overlay. The second builds a collection share payload, using whether the
                        // collection is on the server, and opens the sender workflow if the
                        // payload is non-null.
                        uccBridgeViewModel.shareCollectionOrUpgrade(
                            { modalValueHandler.value = UpgradeToShareCollections },
                            {
                                uccBridgeViewModel.collectionIdToSharePayload(
                                    event.collectionId,
                                    event.isOnServer,
                                    AnalyticsEvent.MarkupCrudOrigin.MARKUP_INFO_CARD_SHARE
                                )?.let { payload: SharePayload ->
                                    sharingViewModel.showWorkflow(Workflow.Sender, payload)
                                }
                            }
                        )
                    }
                }
            }
        }

        Theme {
            Box(modifier = Modifier.fillMaxSize()) {
                // Only one of the screen or an overlay is drawn at a time. Any other non-null
                // event stored here would leave the Box empty.
                when (val typedValue = modalValueHandler.value) {
                    null -> {
                        ViewContentScreen(onAction = onAction)
                    }

                    is EditWindTool -> {
                        // Requests the account upgrade with a fixed identifier and a label that
                        // joins a prefix with the localized button text, then closes the overlay.
                        val onContinue = {
                            val purchaseCallout = getString(R.string.paywall_waypoint_wind_upsell_button)
                            mainActivityViewModel.requestUpgradeAccount(
                                "basicuser-wind-upgrade",
                                "Waypoint Wind Tool: $purchaseCallout"
                            )
                            modalValueHandler.value = null
                        }
                        // Cancelling only closes the overlay and sends no analytics.
                        val onCancel = {
                            modalValueHandler.value = null
                        }
                        WindSelectionScreen(onContinue = onContinue, onCancel = onCancel)
                    }

                    is ViewPhotoGallery -> {
                        // The gallery's back button clears the state, the same way the system back
                        // handler above does.
                        PhotoGallery(
                            contentName = typedValue.contentName,
                            contentType = typedValue.metaDataContent,
                            initialIndex = typedValue.initialIndex,
                            photoUrl = typedValue.photoUrls,
                            onBack = { modalValueHandler.value = null }
                        )
                    }

                    is UpgradeToShareCollections -> {
                        // The title string resource is formatted with the app name as its
                        // argument.
                        UpgradeModal(
                            display = UpgradeModalDisplay(
                                title = stringResource(
                                    R.string.basic_user_unlock_collaborate_with_friends_title,
                                    stringResource(R.string.app_name)
                                ),
                                body = stringResource(R.string.upgrade_callout)
                            ),
                            modalListener = object : UpgradeModalListener {
                                override fun dismissEvent() {
                                    modalValueHandler.value = null
                                }

                                override fun confirmEvent() {
                                    // The overlay is cleared first, so the details screen is back
                                    // before the purchase screen request runs in its coroutine.
                                    modalValueHandler.value = null
                                    viewLifecycleOwner.lifecycleScope.launch {
                                        mainViewModel.requestPurchaseScreen(
                                            StringWrapper.ofStringRes(R.string.content_collection_share),
                                            R.string.upgrade_callout.asStringWrapper()
                                        )
                                    }
                                }
                            }
                        )
                    }

                    else -> {

                    }
                }
            }
        }
    }
}
