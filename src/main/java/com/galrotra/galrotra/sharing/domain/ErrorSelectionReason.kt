package com.galrotra.galrotra.sharing.domain

import com.galrotra.core.ui.string.StringWrapper
import com.galrotra.galrotra.R
import com.galrotra.galrotra.content.presentation.editFolder.EditContentReport

/**
 * Why an edit of a folder's content can't be carried out in full: content shared by someone else would be added
 * ([ADD]), taken out ([REMOVE]) or both ([MIXED]).
 */
enum class ErrorSelectionReason {
    NONE, ADD, REMOVE, MIXED;

    /** The title and message of the dialog that tells the user which items stay as they are. */
    fun generateDialogText(report: EditContentReport): Pair<StringWrapper, StringWrapper> {
        val adds = report.protectedRoutesAndMarkupsToAdd.size
        val removes = report.protectedRoutesAndMarkupsToRemove.size
        val message = when (this) {
            ADD -> StringWrapper.ofPluralsRes(R.plurals.edit_folder_protected_add, adds, adds)
            REMOVE -> StringWrapper.ofPluralsRes(R.plurals.edit_folder_protected_remove, removes, removes)
            MIXED -> StringWrapper.ofPluralsRes(R.plurals.edit_folder_protected_mixed, adds + removes, adds + removes)
            NONE -> StringWrapper.ofString("")
        }
        return StringWrapper.ofStringRes(R.string.edit_folder_protected_title) to message
    }
}
