package com.galrotra.galrotra.utils

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import com.galrotra.common.DisplayDialog
import com.galrotra.core.ui.string.StringWrapper

/**
 * An alert dialog from texts: title, message, up to three buttons with their actions, and an optional
 * checkbox whose state the actions get (the string-resource forms are in ShowAlertDialog.kt).
 */
fun AppCompatActivity.showAlertDialog(
    title: String? = null,
    message: String? = null,
    positiveButton: String,
    negativeButton: String? = null,
    neutralButton: String? = null,
    positiveButtonAction: ((checked: Boolean) -> Unit)? = null,
    negativeButtonAction: ((checked: Boolean) -> Unit)? = null,
    neutralButtonAction: ((checked: Boolean) -> Unit)? = null,
    checkboxText: String? = null,
): AlertDialog = showAlertDialog(
    DisplayDialog(
        title = title?.let(StringWrapper::ofString),
        message = message?.let(StringWrapper::ofString),
        positiveButton = StringWrapper.ofString(positiveButton),
        negativeButton = negativeButton?.let(StringWrapper::ofString),
        neutralButton = neutralButton?.let(StringWrapper::ofString),
        positiveButtonAction = positiveButtonAction,
        negativeButtonAction = negativeButtonAction,
        neutralButtonAction = neutralButtonAction,
        checkboxText = checkboxText?.let(StringWrapper::ofString),
    )
)
