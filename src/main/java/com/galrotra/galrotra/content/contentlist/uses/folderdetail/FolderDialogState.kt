package com.galrotra.galrotra.content.contentlist.uses.folderdetail

import com.galrotra.galrotra.content.contentlist.shared.system.DialogPayload

/** The dialog the folder detail view model asks its screen to show. */
sealed class FolderDialogState {
    /** Offer the upgrade that folder sharing needs. */
    class UpgradeModalDialog : FolderDialogState()
}

/** The folder's new name, as typed in the rename dialog. */
data class TextEntryDialogPayload(val currentValue: String) : DialogPayload

/** Delete (or, when [isFromShare], leave) the folder [collectionId]. */
data class FolderDialogDeleteFolder(val collectionId: String, val isFromShare: Boolean) : DialogPayload

/** The upgrade dialog was accepted. */
data object UpgradeDialog : DialogPayload
