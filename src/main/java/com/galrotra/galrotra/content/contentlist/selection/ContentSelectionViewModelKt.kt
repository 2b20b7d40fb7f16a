@file:JvmName("ContentSelectionViewModelKt")

package com.galrotra.galrotra.content.contentlist.selection

import com.galrotra.core.ui.string.asStringWrapper
import com.galrotra.galrotra.R
import com.galrotra.galrotra.content.contentlist.shared.system.DialogState

/**
 * Confirming reaches DialogEvent.ConfirmButton, which closes the dialog and requests back
 * navigation.
 */
fun cancelDialog(): DialogState = DialogState(
    title = R.string.bulk_action_cancelConfirmationDialog_title.asStringWrapper(),
    positiveButton = R.string.common_yes.asStringWrapper(),
    negativeButton = R.string.dialog_button_no_go_back.asStringWrapper(),
)
