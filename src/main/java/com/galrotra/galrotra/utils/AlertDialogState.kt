/*
 * Holds what an alert dialog shows and does: string resource IDs for the title, the message and up
 * to three buttons, with only the positive button required.
 */
package com.galrotra.galrotra.utils

import androidx.annotation.StringRes

/**
 * Each button action is optional and takes a Boolean.
 */
data class AlertDialogState(
    @StringRes
    var title: Int? = null,
    @StringRes
    var message: Int? = null,
    @StringRes
    var positiveButton: Int,
    @StringRes
    var negativeButton: Int? = null,
    @StringRes
    var neutralButton: Int? = null,
    var positiveButtonAction: ((Boolean) -> Unit)? = null,
    var negativeButtonAction: ((Boolean) -> Unit)? = null,
    var neutralButtonAction: ((Boolean) -> Unit)? = null,
    var checkboxText: String? = null,
)
