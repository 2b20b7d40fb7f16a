package com.galrotra.galrotra.actionbuttons

import com.galrotra.data.sharing.SharedWithUser
import com.galrotra.galrotra.markups.ActionButtonListItem

/**
 * Defaults describe an empty toolbar, collapsed sheet and hidden ellipsis.
 */
data class ActionToolbarUiState(
    val buttonList: List<ActionButtonListItem> = emptyList(),
    val actionSheetExpanded: Boolean = false,
    val allActionsVisible: Boolean = false,
    val ellipsisVisible: Boolean = false,
    /** The users the shown content is shared with; null until read. */
    val collaborators: List<SharedWithUser>? = null,
)
