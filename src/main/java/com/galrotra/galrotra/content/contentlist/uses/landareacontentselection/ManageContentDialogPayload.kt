/*
 * Wraps a land-area selection event so a dialog can carry it until answered.
 */
package com.galrotra.galrotra.content.contentlist.uses.landareacontentselection

import com.galrotra.galrotra.content.contentlist.shared.system.DialogPayload

data class ManageContentDialogPayload(val landAreaActionEvent: LandAreaContentSelectionEvent) : DialogPayload
