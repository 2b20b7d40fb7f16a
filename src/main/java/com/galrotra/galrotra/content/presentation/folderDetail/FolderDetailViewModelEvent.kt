/*
 * Defines the events a folder detail view model sends to its UI: leaving, showing a dialog,
 * opening sharing, editing, markup, ellipsis-menu and route screens, and asking for an upgrade, a
 * rename or a camera move. Cases with data are plain classes, so two instances with the same data
 * are still unequal. Because the hierarchy is sealed, a `when` over it can be exhaustive without
 * an `else`.
 */
package com.galrotra.galrotra.content.presentation.folderDetail

import com.galrotra.common.DisplayDialog
import com.galrotra.markups.data.entity.Markup
import com.galrotra.galrotra.markups.MarkupEllipsisMenuData
import com.galrotra.galrotra.sharing.domain.SharePayload

sealed class FolderDetailViewModelEvent {
    object Exit : FolderDetailViewModelEvent()
    class Dialog(val dialog: DisplayDialog) : FolderDetailViewModelEvent()

    class OpenSharedWith(val folderId: String): FolderDetailViewModelEvent()

    class ShareFolder(val payload: SharePayload) : FolderDetailViewModelEvent()

    class EditFolder(val folderId: String) : FolderDetailViewModelEvent()

    class PresentMarkupDetail(val markup: Markup) : FolderDetailViewModelEvent()

    class PresentEllipsis(val markup: MarkupEllipsisMenuData) : FolderDetailViewModelEvent()

    class PresentRouteDetail(val routeId: String) : FolderDetailViewModelEvent()

    object Upgrade : FolderDetailViewModelEvent()

    object Rename : FolderDetailViewModelEvent()

    object MoveCamera : FolderDetailViewModelEvent()
}
