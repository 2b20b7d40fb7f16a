/*
 * Builds the confirmation dialogs for land-area content actions. Each dialog wraps the event that
 * triggered it in ManageContentDialogPayload, so whatever handles the answer can get the event
 * back through landAreaActionEvent().
 */
@file:JvmName("LandAreaSelectContentStateKt")

package com.galrotra.galrotra.content.contentlist.uses.landareacontentselection

import com.galrotra.core.ui.string.StringWrapper
import com.galrotra.core.ui.string.asStringWrapper
import com.galrotra.galrotra.R
import com.galrotra.galrotra.content.contentlist.shared.system.DialogState

/**
 * Unlike the other two dialogs, this one has no body text, and its positive button uses the
 * leave-items label.
 */
fun cancelDialog(payload: LandAreaContentSelectionEvent) = DialogState(
    title = R.string.land_area_cancel_content_management.asStringWrapper(),
    positiveButton = R.string.land_area_leave_items.asStringWrapper(),
    negativeButton = R.string.land_area_cancel_button.asStringWrapper(),
    payload = ManageContentDialogPayload(payload)
)

/**
 * entities.size is passed twice: once to choose the plural form and once as the format argument.
 * For example, 3 entities choose the plural form for 3 and fill in 3.
 */
fun removeDialog(payload: LandAreaContentSelectionEvent) = DialogState(
    title = StringWrapper.ofPluralsRes(R.plurals.land_area_action_remove_content_title, payload.entities.size, payload.entities.size),
    body = StringWrapper.ofPluralsRes(R.plurals.land_area_action_remove_content_message, payload.entities.size, payload.entities.size),
    positiveButton = R.string.land_area_remove_items.asStringWrapper(),
    negativeButton = R.string.land_area_cancel_button.asStringWrapper(),
    payload = ManageContentDialogPayload(payload)
)

/**
 * Laid out like removeDialog, but with the remove-and-delete texts and a delete button.
 */
fun deleteDialog(payload: LandAreaContentSelectionEvent) = DialogState(
    title = StringWrapper.ofPluralsRes(R.plurals.land_area_action_remove_and_delete_title, payload.entities.size, payload.entities.size),
    body = StringWrapper.ofPluralsRes(R.plurals.land_area_action_remove_and_delete_message, payload.entities.size, payload.entities.size),
    positiveButton = R.string.land_area_delete_items.asStringWrapper(),
    negativeButton = R.string.land_area_cancel_button.asStringWrapper(),
    payload = ManageContentDialogPayload(payload)
)
