package com.galrotra.galrotra.content.contentlist.uses.folderdetail

import com.galrotra.data.sharing.SharedWithUser
import com.galrotra.galrotra.actionbuttons.widget.data.ActionsWidgetState
import com.galrotra.galrotra.content.presentation.folderDetail.FolderContentVisibility
import com.galrotra.galrotra.content.presentation.folderDetail.LastSyncDisplay
import com.galrotra.galrotra.people.OtherAccountInfo
import java.util.Date

/** What the folder detail screen shows; [initialLoad] stays true until the folder is first loaded. */
data class FolderDetailState(
    val folderId: String = "",
    val folderName: String = "",
    val canRefresh: Boolean = false,
    val isOnServer: Boolean = false,
    val itemCount: Int = 0,
    val hasEntities: Boolean = false,
    val sharedWithUsers: List<SharedWithUser> = emptyList(),
    val shareAuthor: OtherAccountInfo? = null,
    val currentUserId: String = "",
    val isOwnedByViewer: Boolean = false,
    val showCollaborationInfo: Boolean = false,
    val addedAtMap: Map<String, Date> = emptyMap(),
    val isFolderSyncLoading: Boolean = false,
    val initialLoad: Boolean = true,
    val resultState: LastSyncDisplay? = null,
    /** Whether the folder has content, and the state of its show-all / hide-all toggles. */
    val toggleState: Pair<Boolean, FolderContentVisibility>? = null,
    val folderContentVisibility: FolderContentVisibility = FolderContentVisibility(),
    val shouldExit: Boolean = false,
    /** The action buttons' state, mirrored from [FolderDetailActionButtons.state]. */
    val actionBarState: ActionsWidgetState = ActionsWidgetState(),
)
