package com.galrotra.galrotra.content.presentation.folderDetail

import com.galrotra.data.sharing.SharedWithUser
import com.galrotra.galrotra.actionbuttons.ActionToolbarUiState
import com.galrotra.galrotra.content.presentation.compose.ui.MarkupListDisplay

/** What a folder's detail shows, made from [FolderDetailState] by its toDisplay(). */
data class FolderDetailDisplay(
    val fetchedFolderId: String?,
    val folderName: String,
    val markupAndRouteCount: Int,
    val folderContentVisibility: FolderContentVisibility,
    val markupList: MarkupListDisplay,
    val areAllMarkupsAndRoutesHidden: Boolean,
    val actionToolbarUiState: ActionToolbarUiState,
    val buttonEllipsisVisible: Boolean,
    val allActionsVisible: Boolean,
    val sharedWithUsers: List<SharedWithUser>,
    val shareAuthor: String?,
    val viewerOwned: Boolean,
    val viewerId: String?,
    val showCollaborativeFolderInfo: Boolean,
    val isInitialLoading: Boolean,
    val isFolderSyncLoading: Boolean,
    val lastSyncDisplay: LastSyncDisplay?,
    val showUpgradeModal: Boolean,
)
