package com.galrotra.galrotra.sharing.presentation.composables

import androidx.annotation.StringRes

/** What a sharing alert (SharingAlertDialog) says: [description] may take one string argument, [descriptionArgument]. */
data class SharingAlertConfig(
    @StringRes val title: Int,
    @StringRes val description: Int,
    @StringRes val confirmButton: Int,
    @StringRes val dismissButton: Int? = null,
    @StringRes val descriptionArgument: Int? = null,
)
