/*
 * Builds and shows a bottom-sheet menu of actions for one markup, described by a
 * MarkupEllipsisMenuData. Each row's visibility depends on the markup's type, the current user's
 * id, copy permission, collection membership and land-area id. Each row's click handler hands off
 * to MainActivityViewModel, SharingViewModel or MainActivity. It then clears the dismiss listener
 * before dismissing, so the "cancel" analytics event fires only when the sheet is closed without
 * choosing an action. For a shared markup with copy permission, the edit, add-to-folder, share and
 * trim actions go through handleSharedContentAction, which clones the markup first and then makes
 * the same request for the clone.
 */
package com.galrotra.galrotra.content.presentation.markupList

import android.view.View.GONE
import android.view.View.VISIBLE
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.galrotra.analyticsevents.external.AnalyticsEvent.ContentCollectionAddInitiated
import com.galrotra.analyticsevents.external.AnalyticsEvent.MarketingOrigin
import com.galrotra.analyticsevents.external.AnalyticsEvent.MarkupCrudOrigin
import com.galrotra.analyticsevents.external.AnalyticsEvent.MarkupCrudOrigin.MY_CONTENT_ADD_FOLDER
import com.galrotra.analyticsevents.external.AnalyticsEvent.MarkupCrudOrigin.MY_CONTENT_ADD_PHOTO
import com.galrotra.analyticsevents.external.AnalyticsEvent.MarkupCrudOrigin.MY_CONTENT_DELETE
import com.galrotra.analyticsevents.external.AnalyticsEvent.MarkupCrudOrigin.MY_CONTENT_EDIT
import com.galrotra.analyticsevents.external.AnalyticsEvent.MarkupCrudOrigin.MY_CONTENT_SHARE
import com.galrotra.analyticsevents.external.AnalyticsEvent.MarkupCrudOrigin.MY_CONTENT_TRIM
import com.galrotra.analyticsevents.external.AnalyticsEvent.MarkupCrudOrigin.QUERY_CARD
import com.galrotra.analyticsevents.external.AnalyticsEvent.MarkupCrudOrigin.QUERY_CARD_ADD_PHOTO
import com.galrotra.analyticsevents.external.AnalyticsEvent.MarkupCrudOrigin.QUERY_CARD_EDIT
import com.galrotra.analyticsevents.external.AnalyticsEvent.MarkupCrudOrigin.QUERY_CARD_MARKUP_MENU
import com.galrotra.analyticsevents.external.AnalyticsEvent.MarkupCrudOrigin.SHARED_MARKUP_CLONING
import com.galrotra.analyticsevents.external.AnalyticsEvent.RouteOptionTapped
import com.galrotra.analyticsevents.external.AnalyticsEvent.TappedWaypointEllipsis
import com.galrotra.common.migration.MarkupType
import com.galrotra.common.utils.isNotNullNorBlank
import com.galrotra.map.NavigateToOrigin
import com.galrotra.markups.data.entity.Markup
import com.galrotra.markups.data.entity.Route
import com.galrotra.markups.data.entity.Track
import com.galrotra.markups.data.entity.Waypoint
import com.galrotra.markups.data.entity.extensions.canAttachPhotos
import com.galrotra.markups.data.entity.extensions.canShare
import com.galrotra.galrotra.MainActivity
import com.galrotra.galrotra.MainActivityViewModel
import com.galrotra.galrotra.R
import com.galrotra.galrotra.actionbuttons.SharedContentAction
import com.galrotra.galrotra.databinding.MarkupCalloutBottomSheetBinding
import com.galrotra.galrotra.gpx.data.ExportContent
import com.galrotra.galrotra.landareas.LandAreaMainComponentViewModel
import com.galrotra.galrotra.markups.MarkupEllipsisMenuData
import com.galrotra.galrotra.markups.data.PresentEditMarkupData
import com.galrotra.galrotra.markups.data.PresentTrimTrackInfo
import com.galrotra.galrotra.sharing.presentation.SharingViewModel
import com.galrotra.ui.utils.isLandscapeMode
import com.galrotra.galrotra.sharing.presentation.showSenderWorkflowForMarkup
import kotlinx.coroutines.launch

/**
 * Holds only the activity and three view models. Each showEllipsisMenu call builds a new dialog
 * and binding, so nothing is kept between menus.
 */
@Deprecated("Deprecated")
class MarkupListEllipsisMenuComponent(
    val mainActivity: MainActivity,
    val mainActivityViewModel: MainActivityViewModel,
    val sharingViewModel: SharingViewModel,
    val landAreaMainComponentViewModel: LandAreaMainComponentViewModel,
) {

    /**
     * Inflates the sheet, sets each row's visibility and click handler, installs the cancel
     * dismiss listener and shows the dialog. The trim row alone is resolved later, in a coroutine.
     */
    fun showEllipsisMenu(markupEllipsisMenuData: MarkupEllipsisMenuData) {
        // This destructuring is positional, so it follows the component order of
        // MarkupEllipsisMenuData; reordering that class's properties would silently swap these
        // values.
        val (
            markup,
            marketingOrigin,
            crudOrigin,
            addedToCollection,
            showDelete,
            fromQueryCard,
            markupLandAreaId,
        ) = markupEllipsisMenuData

        // Read once and captured by the click handlers below, so every row uses the permission
        // state from when the menu opened.
        val hasCopyPermission = markup.hasCopyPermission()
        // Sent once on each open, before any row is shown.
        mainActivity.send(TappedWaypointEllipsis("tapped_ellipsis"))
        val bottomSheetDialog = BottomSheetDialog(mainActivity)
        val view = MarkupCalloutBottomSheetBinding.inflate(mainActivity.layoutInflater)
        bottomSheetDialog.setContentView(view.root)

        // View or Edit
        if (markup.isReadOnly(mainActivityViewModel.userFlow.value?.userId.orEmpty()) && !hasCopyPermission) {
            view.markupCalloutBottomSheetViewEdit.text = mainActivity.getString(R.string.manage_markup_view)
            view.markupCalloutBottomSheetViewEdit.visibility = if (markup is Route) GONE else VISIBLE
        }

        view.markupCalloutBottomSheetViewEdit.setOnClickListener {
            // Read-only status is checked again at click time against the current user value, not
            // the value from when the sheet was built.
            if (markup.isReadOnly(mainActivityViewModel.userFlow.value?.userId.orEmpty()) && !hasCopyPermission) {
                if (markup !is Route) {
                    mainActivity.onViewSharedMarkup(markup)
                }
            } else {
                // Query-card origin takes precedence over copy permission. For example,
                // fromQueryCard true yields QUERY_CARD_EDIT whatever the sharing state.
                val editCrudOrigin = when {
                    fromQueryCard -> QUERY_CARD_EDIT
                    markup.hasCopyPermission() -> SHARED_MARKUP_CLONING
                    else -> MY_CONTENT_EDIT
                }
                mainActivity.send(TappedWaypointEllipsis("tapped_edit"))

                if (markup is Route) {
                    mainActivity.send(RouteOptionTapped("edit", markup.created))
                }

                // Shared markup with copy permission is cloned before editing
                if (hasCopyPermission) {
                    // The clone path always reports MY_CONTENT_EDIT as the clone origin;
                    // editCrudOrigin is not passed here.
                    handleSharedContentAction(
                        editableMarkup = markup,
                        action = SharedContentAction.EDIT,
                        cloneOrigin = MY_CONTENT_EDIT,
                    )
                } else {
                    mainActivityViewModel.requestEditMarkup(
                        PresentEditMarkupData(
                            markup.uuid,
                            markup.type,
                            editCrudOrigin,
                        ),
                    )
                }
            }
            // Clearing the listener first keeps this dismissal from being logged as "cancel". The
            // same pair of calls ends every action below.
            bottomSheetDialog.setOnDismissListener(null)
            bottomSheetDialog.dismiss()
        }

        // Save Offline
        val btnSaveOffline = view.markupCalloutBottomSheetSaveOffline
        // Shown only for a Waypoint whose menu data has no land area id. Any other markup, or a
        // waypoint inside a land area, hides the row.
        if (markup !is Waypoint || markupEllipsisMenuData.landAreaId.isNotNullNorBlank()) {
            btnSaveOffline.visibility = GONE
        }
        btnSaveOffline.setOnClickListener {
            if (markup is Waypoint) {
                // Runs in the dialog's own scope, so the sheet stays open until the fetch finishes
                // and is dismissed only afterwards. If the fetch fails, getOrNull yields null,
                // nothing is saved, and the sheet is still dismissed.
                bottomSheetDialog.lifecycleScope.launch {
                    mainActivityViewModel.fetchWaypointPoint(markup.uuid).getOrNull()?.let {
                        mainActivity.maybeSaveNewOfflineMapFromEllipsisMenu(it, MarketingOrigin.MARKUP_LIST_ITEM_MENU)
                    }
                    bottomSheetDialog.setOnDismissListener(null)
                    bottomSheetDialog.dismiss()
                }
            }
        }

        // Add to Collection
        view.markupCalloutBottomSheetAddToCollection.visibility =
            if (!addedToCollection &&
                (!markup.isReadOnly(mainActivityViewModel.userFlow.value?.userId.orEmpty()) || hasCopyPermission) &&
                markupEllipsisMenuData.landAreaId.isNullOrBlank()
            ) {
                // Visible only when the markup is not yet in the collection, the user may write it
                // or copy it, and no land area id is set. Any one failing condition hides the row.
                VISIBLE
            } else {
                GONE
            }
        view.markupCalloutBottomSheetAddToCollection.setOnClickListener {
            // Logged before branching, so the event is sent for both owned and copy-permission
            // markups.
            mainActivity.send(ContentCollectionAddInitiated())

            // Shared markup with copy permission is cloned before adding to a folder
            if (hasCopyPermission) {
                handleSharedContentAction(
                    editableMarkup = markup,
                    action = SharedContentAction.ADD_TO_FOLDER,
                    cloneOrigin = MY_CONTENT_ADD_FOLDER,
                )
            } else {
                // The original marketingOrigin is passed here. The clone path instead always
                // reports ALL_CONTENT_LIST once cloning succeeds.
                mainActivityViewModel.requestAddToCollection(
                    MainActivityViewModel.PresentAddToCollectionDialog(
                        markup,
                        marketingOrigin,
                    ),
                )
            }
            bottomSheetDialog.setOnDismissListener(null)
            bottomSheetDialog.dismiss()
        }

        // Remove from Collection
        view.markupCalloutBottomSheetRemoveFromCollection.visibility =
            if (addedToCollection &&
                !markup.isReadOnly(mainActivityViewModel.userFlow.value?.userId.orEmpty()) &&
                markupEllipsisMenuData.landAreaId.isNullOrBlank()
            ) {
                // Unlike adding, removal requires real write access; copy permission alone does
                // not show this row.
                VISIBLE
            } else {
                GONE
            }
        view.markupCalloutBottomSheetRemoveFromCollection.setOnClickListener {
            mainActivityViewModel.removeMarkupFromCollectionClicked(markup)
            bottomSheetDialog.setOnDismissListener(null)
            bottomSheetDialog.dismiss()
        }

        // Remove from Land Area
        if (landAreaMainComponentViewModel.isLandAreasPhase3Enabled().value && markupLandAreaId != null) {
            // Configured only when the phase-3 flag is on and the menu data carries a land area
            // id. Otherwise the row keeps the visibility the layout gives it.
            view.markupCalloutBottomSheetRemoveFromLandArea.apply {
                visibility = if (!markup.isReadOnly(
                        mainActivityViewModel.userFlow.value?.userId.orEmpty(),
                    )
                ) {
                    VISIBLE
                } else {
                    GONE
                }
                setOnClickListener {
                    // markupLandAreaId is a local val checked against null above, so it is
                    // smart-cast to non-null inside this lambda.
                    mainActivityViewModel.removeMarkupFromLandAreaClicked(markup.uuid, markupLandAreaId)
                    bottomSheetDialog.setOnDismissListener(null)
                    bottomSheetDialog.dismiss()
                }
            }
        }
        // Share
        view.markupCalloutBottomSheetShare.visibility =
            if (
                (canShare(markup, mainActivityViewModel.userFlow.value?.userId.orEmpty()) || hasCopyPermission) &&
                markupEllipsisMenuData.landAreaId.isNullOrBlank()
            ) {
                // Visible when canShare allows it or the markup can be copied, and only outside a
                // land area.
                VISIBLE
            } else {
                GONE
            }
        view.markupCalloutBottomSheetShare.setOnClickListener {
            mainActivity.send(TappedWaypointEllipsis("tapped_share"))

            // Shared markup with copy permission is cloned before sharing
            if (hasCopyPermission) {
                handleSharedContentAction(
                    editableMarkup = markup,
                    action = SharedContentAction.SHARE,
                    cloneOrigin = MY_CONTENT_SHARE,
                )
            } else {
                // Launched in the activity's scope because the dialog is dismissed right after. A
                // null crudOrigin falls back to MY_CONTENT_SHARE.
                mainActivity.lifecycleScope.launch { sharingViewModel.showSenderWorkflowForMarkup(markup, crudOrigin ?: MY_CONTENT_SHARE) }
            }
            bottomSheetDialog.setOnDismissListener(null)
            bottomSheetDialog.dismiss()
        }

        // Go To Waypoint
        view.markupCalloutBottomSheetGotoWaypoint.isVisible = false
        // Both navigation rows start hidden and are turned back on only for waypoints, so every
        // other markup type never shows them.
        view.markupCalloutBottomSheetNavtoWaypoint.isVisible = false
        if (markup is Waypoint) {
            // Go-to is hidden while navigation to this same waypoint uuid is already running.
            view.markupCalloutBottomSheetGotoWaypoint.isVisible = !mainActivity.goToNavigationViewModel.isNavigatingToContent(markup.uuid)
            view.markupCalloutBottomSheetGotoWaypoint.setOnClickListener {
                mainActivity.send(TappedWaypointEllipsis("tapped_go_to_waypoint"))
                mainActivity.markupEventManager.goToStarted(crudOrigin, marketingOrigin)
                mainActivityViewModel.requestGoToWaypoint(markup)
                bottomSheetDialog.setOnDismissListener(null)
                bottomSheetDialog.dismiss()
            }

            // Turn-by-turn navigation is offered only to viewers who are paying or on trial.
            view.markupCalloutBottomSheetNavtoWaypoint.isVisible = mainActivity.viewerRepository.isViewerAPayingOrTrialUser()
            view.markupCalloutBottomSheetNavtoWaypoint.setOnClickListener {
                mainActivity.markupEventManager.navigationRequested(
                    marketingOrigin,
                    crudOrigin,
                    isLandscape = mainActivity.isLandscapeMode(),
                )
                mainActivityViewModel.requestNavToWaypoint(
                    markup,
                    when {
                        // The first matching branch wins, and crudOrigin is checked before
                        // marketingOrigin. For example, QUERY_CARD_MARKUP_MENU with
                        // CONTENT_COLLECTION_DETAIL gives NavigateToOrigin.QUERY_CARD_MARKUP_MENU.
                        // MARKUP_TYPE_CONTENT_LIST and all unmatched origins both map to
                        // WAYPOINT_LIST.
                        crudOrigin == QUERY_CARD_MARKUP_MENU -> NavigateToOrigin.QUERY_CARD_MARKUP_MENU
                        marketingOrigin == MarketingOrigin.CONTENT_COLLECTION_DETAIL -> NavigateToOrigin.CONTENT_COLLECTION_MARKUP_MENU
                        marketingOrigin == MarketingOrigin.ALL_CONTENT_LIST -> NavigateToOrigin.ALL_CONTENT_LIST
                        marketingOrigin == MarketingOrigin.MARKUP_TYPE_CONTENT_LIST -> NavigateToOrigin.WAYPOINT_LIST
                        else -> NavigateToOrigin.WAYPOINT_LIST
                    },
                )
                bottomSheetDialog.setOnDismissListener(null)
                bottomSheetDialog.dismiss()
            }
        }

        // The show and hide rows are mutually exclusive on isSelected, so exactly one of them is
        // visible. Both pass the whole menu data plus the target state.
        view.markupCalloutBottomSheetShowOnMap.isVisible = !markup.isSelected
        view.markupCalloutBottomSheetShowOnMap.setOnClickListener {
            mainActivityViewModel.changeMarkupVisibilityRequested(markupEllipsisMenuData, true)
            bottomSheetDialog.setOnDismissListener(null)
            bottomSheetDialog.dismiss()
        }

        view.markupCalloutBottomSheetHideOnMap.isVisible = markup.isSelected
        view.markupCalloutBottomSheetHideOnMap.setOnClickListener {
            mainActivity.send(TappedWaypointEllipsis("tapped_hide"))
            mainActivityViewModel.changeMarkupVisibilityRequested(markupEllipsisMenuData, false)
            bottomSheetDialog.setOnDismissListener(null)
            bottomSheetDialog.dismiss()
        }

        // Add Photo
        view.markupCalloutBottomSheetAddPhoto.setOnClickListener {
            // The event is sent for every markup type, but only a Waypoint opens the editor with
            // photo selection. Any other type just closes the sheet.
            mainActivity.send(TappedWaypointEllipsis("tapped_add_photo"))
            if (markup is Waypoint) {
                mainActivityViewModel.requestEditMarkup(
                    PresentEditMarkupData(
                        markupId = markup.uuid,
                        markupType = MarkupType.WAYPOINT,
                        crudOrigin = if (fromQueryCard) QUERY_CARD_ADD_PHOTO else MY_CONTENT_ADD_PHOTO,
                        selectPhoto = true,
                    ),
                )
            }
            bottomSheetDialog.setOnDismissListener(null)
            bottomSheetDialog.dismiss()
        }

        // This visibility is set after the click handler, and it comes from canAttachPhotos for
        // the current user id.
        view.markupCalloutBottomSheetAddPhoto.visibility =
            if (canAttachPhotos(markup, mainActivityViewModel.userFlow.value?.userId.orEmpty())) {
                VISIBLE
            } else {
                GONE
            }

        // Delete
        view.markupCalloutBottomSheetDelete.visibility = if (showDelete) VISIBLE else GONE
        // Visibility comes only from the caller's showDelete flag. The reported origin is
        // QUERY_CARD when opened from a query card, and MY_CONTENT_DELETE otherwise.
        view.markupCalloutBottomSheetDelete.setOnClickListener {
            mainActivityViewModel.markupEllipsisDeleteClicked(markup, if (fromQueryCard) QUERY_CARD else MY_CONTENT_DELETE)
            bottomSheetDialog.setOnDismissListener(null)
            bottomSheetDialog.dismiss()
        }

        // Trim Track
        if (markup is Track && (!markup.isReadOnly(mainActivityViewModel.userFlow.value?.userId.orEmpty()) || hasCopyPermission)) {
            // The row is decided only after the track points load, so until then it keeps the
            // layout's visibility. Because this runs in the dialog's scope, closing the sheet
            // early stops it.
            bottomSheetDialog.lifecycleScope.launch {
                // Trimming needs at least four points. For example, 3 points gives false and hides
                // the row, 4 gives true, and a failed fetch gives null, which becomes false.
                val showTrim = mainActivityViewModel.fetchTrackPoints(markup.uuid).getOrNull()?.size?.let { it >= 4 } ?: false
                view.markupCalloutBottomSheetTrimTrack.apply {
                    visibility = if (showTrim) VISIBLE else GONE
                    if (showTrim) {
                        setOnClickListener {
                            if (hasCopyPermission) {
                                handleSharedContentAction(
                                    editableMarkup = markup,
                                    action = SharedContentAction.TRIM_TRACK,
                                    cloneOrigin = MY_CONTENT_TRIM,
                                )
                            } else {
                                // Owned tracks are trimmed directly with MY_CONTENT_TRIM as the
                                // origin. Copyable ones go through cloning and arrive with
                                // SHARED_MARKUP_CLONING.
                                mainActivityViewModel.requestTrimTrack(
                                    PresentTrimTrackInfo(
                                        markup = markup,
                                        crudOrigin = MY_CONTENT_TRIM,
                                    ),
                                )
                            }
                            bottomSheetDialog.setOnDismissListener(null)
                            bottomSheetDialog.dismiss()
                        }
                    }
                }
            }
        } else {
            // Non-tracks, and read-only tracks without copy permission, hide the row at once
            // without fetching points.
            view.markupCalloutBottomSheetTrimTrack.visibility = GONE
        }
        // Cancel
        bottomSheetDialog.setOnDismissListener { mainActivity.send(TappedWaypointEllipsis("cancel")) }

        // Export needs write access and no land area id; copy permission alone does not show it.
        view.markupCalloutBottomSheetExport.visibility = if (!markup.isReadOnly(
                mainActivityViewModel.userFlow.value?.userId.orEmpty(),
            ) &&
            markupEllipsisMenuData.landAreaId.isNullOrBlank()
        ) {
            VISIBLE
        } else {
            GONE
        }

        view.markupCalloutBottomSheetExport.setOnClickListener {
            mainActivityViewModel.startExportDirectoryIntent(
                if (markup.type == MarkupType.ROUTE) {
                    ExportContent(
                        routeUuids = listOf(markup.uuid),
                    )
                } else {
                    ExportContent(
                        markupUuids = listOf(markup.uuid),
                    )
                },
            )
            // Logged after the export intent is requested, then the sheet closes without a cancel
            // event.
            mainActivity.markupEventManager.exportInitiated()
            bottomSheetDialog.setOnDismissListener(null)
            bottomSheetDialog.dismiss()
        }

        // Every row, handler and the cancel listener are in place before showing. The trim row may
        // still change afterwards, once its coroutine finishes.
        bottomSheetDialog.show()
    }

    /**
     * Passes the markup and the pending action to SharingViewModel with a callback. The callback
     * receives a markup and an action and makes the matching request. Every branch reports
     * SHARED_MARKUP_CLONING, except add-to-folder, which uses ALL_CONTENT_LIST as its marketing
     * origin.
     */
    fun handleSharedContentAction(
        editableMarkup: Markup,
        action: SharedContentAction,
        cloneOrigin: MarkupCrudOrigin,
    ) {
        sharingViewModel.handleEditableShareCopy(
            markup = editableMarkup,
            action = action,
            cloneOrigin = cloneOrigin,
            onCloneSuccess = { markup, successAction ->
                when (successAction) {
                    SharedContentAction.EDIT -> {
                        mainActivityViewModel.requestEditMarkup(
                            PresentEditMarkupData(
                                markupId = markup.uuid,
                                markupType = markup.type,
                                crudOrigin = SHARED_MARKUP_CLONING,
                            ),
                        )
                    }
                    // The clone is added with a fixed ALL_CONTENT_LIST origin, not the origin the
                    // menu was opened with.
                    SharedContentAction.ADD_TO_FOLDER -> {
                        mainActivityViewModel.requestAddToCollection(
                            MainActivityViewModel.PresentAddToCollectionDialog(
                                markup = markup,
                                marketingOrigin = MarketingOrigin.ALL_CONTENT_LIST,
                            ),
                        )
                    }
                    SharedContentAction.TRIM_TRACK -> {
                        // The cast throws ClassCastException if the markup passed back is not a
                        // Track. This action is requested only from the trim row, which is set up
                        // only for Track markups.
                        mainActivityViewModel.requestTrimTrack(
                            PresentTrimTrackInfo(
                                markup = markup as Track,
                                crudOrigin = SHARED_MARKUP_CLONING,
                            ),
                        )
                    }
                    SharedContentAction.SHARE -> {
                        // Uses the activity's scope because the sheet has already been dismissed
                        // by the time cloning succeeds.
                        mainActivity.lifecycleScope.launch { sharingViewModel.showSenderWorkflowForMarkup(markup, SHARED_MARKUP_CLONING) }
                    }
                }
            },
        )
    }
}
