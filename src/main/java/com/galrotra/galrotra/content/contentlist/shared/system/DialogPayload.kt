package com.galrotra.galrotra.content.contentlist.shared.system

/** What a content list's dialog is about; the view model reads it back when the dialog is answered. */
interface DialogPayload
