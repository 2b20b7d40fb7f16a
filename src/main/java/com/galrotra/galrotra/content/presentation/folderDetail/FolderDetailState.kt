package com.galrotra.galrotra.content.presentation.folderDetail

import com.galrotra.galrotra.actionbuttons.ActionToolbarUiState

/**
 * 3 markups plus 2 routes give a count of 5; everything counts as hidden only when both kinds are
 * hidden.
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
            items = actionButtons,
            actionSheetExpanded = actionSheetExpanded,
            buttonEllipsisVisible = buttonEllipsisVisible,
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
    // Only existing keys flip; an unknown section adds no entry and leaves the map unchanged.
    val expandedSections = this.expandedSections.mapValues { (sectionKey, wasExpanded) ->
        if (sectionKey == section) {
            !wasExpanded
        } else {
            wasExpanded
        }

    }
    // A header flips when its type name equals the section string, keeping it in step with the
    // map.
    val markupList = this.markupList.markupHeaders.map { markupSection ->
        if (markupSection.type.name == section) {
            markupSection.copy(expanded = !markupSection.expanded)
        } else {
            markupSection
        }
    }.let { this.markupList.copy(markupHeaders = it) }
    return this.copy(
        expandedSections = expandedSections,
        markupList = markupList
    )
}
