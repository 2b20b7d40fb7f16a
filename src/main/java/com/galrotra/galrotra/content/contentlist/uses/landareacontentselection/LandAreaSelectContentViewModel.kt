/*
 * Returns the land-area event carried by the dialog's payload, or null for any other payload type.
 */
@file:JvmName("LandAreaSelectContentViewModelKt")

package com.galrotra.galrotra.content.contentlist.uses.landareacontentselection

import com.galrotra.galrotra.content.contentlist.shared.system.DialogEvent

fun DialogEvent.landAreaActionEvent() = (this.dialogPayload as? ManageContentDialogPayload)?.landAreaActionEvent
