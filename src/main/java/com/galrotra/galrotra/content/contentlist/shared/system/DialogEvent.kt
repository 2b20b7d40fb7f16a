package com.galrotra.galrotra.content.contentlist.shared.system

/** How the user answered a content list's dialog about [dialogPayload]. */
sealed class DialogEvent(val dialogPayload: DialogPayload?) {
    class Dismiss(dialogPayload: DialogPayload?) : DialogEvent(dialogPayload)
    class DismissButton(dialogPayload: DialogPayload?) : DialogEvent(dialogPayload)
    class ConfirmButton(dialogPayload: DialogPayload?) : DialogEvent(dialogPayload)
}
