package com.galrotra.galrotra.content.contentlist.shared.system

import com.galrotra.core.ui.string.StringWrapper

/** A dialog a content list asks its screen to show; [onPositive] runs when the positive button is tapped. */
data class DialogState(
    val title: StringWrapper,
    val body: StringWrapper? = null,
    val positiveButton: StringWrapper,
    val negativeButton: StringWrapper? = null,
    val payload: DialogPayload? = null,
    val onPositive: (() -> Unit)? = null,
)
