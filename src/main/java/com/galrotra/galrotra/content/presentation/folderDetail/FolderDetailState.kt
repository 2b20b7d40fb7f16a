/*
 * Holds the immutable folder detail state and derives from it the display model the UI renders.
 * Each helper returns a new copy rather than changing the receiver, so callers must keep the
 * result. toDisplay flattens the state into FolderDetailDisplay with computed counts and combined
 * flags, while toggleExpandedSection flips one section in both the expandedSections map and the
 * markup list headers.
 */
package com.galrotra.galrotra.content.presentation.folderDetail

import com.galrotra.data.sharing.SharedWithUser
import com.galrotra.galrotra.actionbuttons.ActionToolbarUiState
import com.galrotra.galrotra.content.presentation.compose.ui.MarkupListDisplay
import com.galrotra.galrotra.markups.ActionButtonListItem
import com.galrotra.markups.data.entity.Markup

/** The folder shown by [FolderDetailViewModel]: its name, markups and routes, toggles and sync state. */
data class FolderDetailState(
    val fetchedFolderId: String? = null,
    val folderName: String = "",
    val folderIsOnServer: Boolean = false,
    val markups: List<Markup> = emptyList(),
    val routeIdList: List<String> = emptyList(),
    val contentVisibility: FolderContentVisibility = FolderContentVisibility(),
    val markupList: MarkupListDisplay = MarkupListDisplay(),
    val expandedSections: Map<String, Boolean> = emptyMap(),
    val allMarkupsHidden: Boolean = false,
    val areAllRoutesHidden: Boolean = false,
    val actionButtons: List<ActionButtonListItem> = emptyList(),
    val actionSheetExpanded: Boolean = false,
    val buttonEllipsisVisible: Boolean = false,
    val allActionsVisible: Boolean = false,
    val sharedWithUsers: List<SharedWithUser> = emptyList(),
    val shareAuthor: String? = null,
    val viewerOwned: Boolean = false,
    val viewerId: String? = null,
    val showCollaborativeFolderInfo: Boolean = false,
    val isInitialLoading: Boolean = false,
    val isFolderSyncLoading: Boolean = false,
    val lastSyncDisplay: LastSyncDisplay? = null,
    val showUpgradeModal: Boolean = false,
    val selectionMode: Boolean = false,
)

/**
 * The count adds markups and route ids, so 3 markups and 2 routes show 5, and the combined hidden
 * flag is true only when both markups and routes are hidden. The ellipsis and all-actions flags go
 * both into the toolbar state and into the display's own fields.
 */
fun FolderDetailState.toDisplay() =
    FolderDetailDisplay(
        fetchedFolderId = fetchedFolderId,
        folderName = folderName,
        markupAndRouteCount = markups.count() + routeIdList.count(),
        folderContentVisibility = contentVisibility,
        markupList = markupList,
        areAllMarkupsAndRoutesHidden = allMarkupsHidden && areAllRoutesHidden,
        actionToolbarUiState = ActionToolbarUiState(
            buttonList = actionButtons,
            actionSheetExpanded = actionSheetExpanded,
            ellipsisVisible = buttonEllipsisVisible,
            allActionsVisible = allActionsVisible
        ),
        buttonEllipsisVisible = buttonEllipsisVisible,
        allActionsVisible = allActionsVisible,
        sharedWithUsers = sharedWithUsers,
        shareAuthor = shareAuthor,
        viewerOwned = viewerOwned,
        viewerId = viewerId,
        showCollaborativeFolderInfo = showCollaborativeFolderInfo,
        isInitialLoading = isInitialLoading,
        isFolderSyncLoading = isFolderSyncLoading,
        lastSyncDisplay = lastSyncDisplay,
        showUpgradeModal = showUpgradeModal
    )

/**
 * Toggles the expanded state of the given section
 *
 * @param section Name of the section to toggle
 */
fun FolderDetailState.toggleExpandedSection(
    section: String
): FolderDetailState {
    // Only keys already in the map are flipped; an unknown section name is not added, so the map
    // stays unchanged.
    val expandedSections = this.expandedSections.mapValues { (sectionKey, wasExpanded) ->
        if (sectionKey == section) {
            !wasExpanded
        } else {
            wasExpanded
        }

    }
    // A header matches when its type's name equals the section string, and each match flips its
    // own expanded flag, so map and headers agree afterwards only if they agreed before.
    val markupList = this.markupList.markupHeaders.map { markupSection ->
        if (markupSection.type.name == section) {
            markupSection.copy(expanded = !markupSection.expanded)
        } else {
            markupSection
        }
    }.let { this.markupList.copy(markupHeaders = it) }
    // When no key or header matches, the returned copy equals the input state.
    return this.copy(
        expandedSections = expandedSections,
        markupList = markupList
    )
}
