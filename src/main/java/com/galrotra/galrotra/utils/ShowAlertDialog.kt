/*
 * Builds and shows AppCompat alert dialogs from a DisplayDialog, from string resources or from
 * plain strings, and each form hands its texts to one builder, with an optional checkbox as the
 * dialog's view. The resource overloads narrow step by step. The Int-title form turns its title
 * and message into strings. The String-title form turns its message into a string. Both end in the
 * String/String form. Every form returns the dialog already shown.
 */
package com.galrotra.galrotra.utils

import android.widget.CheckBox
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import com.galrotra.common.DisplayDialog
import com.galrotra.galrotra.R

/**
 * Shows [dialog] as an alert: its title, message and up to three buttons, each running its action
 * with the state of the dialog's checkbox (false when it has none).
 */
fun AppCompatActivity.showAlertDialog(dialog: DisplayDialog): AlertDialog {
    // The checkbox exists only when checkboxText is set, and its label is resolved against the
    // checkbox's context, which is this activity.
    val checkBox = dialog.checkboxText?.let { text -> CheckBox(this).apply { this.text = text.value(context) } }
    // This is a lambda rather than a value so that each button reads the box at click time, not
    // build time; with no checkbox it gives false.
    val isChecked = { checkBox?.isChecked == true }
    // The positive button is always added; a null title or message is passed on as null.
    val builder = AlertDialog.Builder(this)
        .setTitle(dialog.title?.value(this))
        .setMessage(dialog.message?.value(this))
        .setPositiveButton(dialog.positiveButton.value(this)) { _, _ -> dialog.positiveButtonAction?.invoke(isChecked()) }
    // The checkbox becomes the dialog's custom view.
    checkBox?.let { builder.setView(it) }
    // Negative and neutral buttons are added only when their text is given, so an action without
    // its text never runs.
    dialog.negativeButton?.let { text ->
        builder.setNegativeButton(text.value(this)) { _, _ -> dialog.negativeButtonAction?.invoke(isChecked()) }
    }
    dialog.neutralButton?.let { text ->
        builder.setNeutralButton(text.value(this)) { _, _ -> dialog.neutralButtonAction?.invoke(isChecked()) }
    }
    // show() creates the dialog, displays it and returns it so the caller can dismiss it later.
    return builder.show()
}

/**
 * Shows an alert with a [title], [message] (string resources or text) and up to three buttons; each
 * button's action gets the state of the checkbox that [checkboxText] adds (false without one).
 */
fun AppCompatActivity.showAlertDialog(
    @StringRes title: Int? = null,
    @StringRes message: Int? = null,
    @StringRes positiveButton: Int,
    @StringRes negativeButton: Int? = null,
    @StringRes neutralButton: Int? = null,
    positiveButtonAction: ((checked: Boolean) -> Unit)? = null,
    negativeButtonAction: ((checked: Boolean) -> Unit)? = null,
    neutralButtonAction: ((checked: Boolean) -> Unit)? = null,
    checkboxText: String? = null,
): AlertDialog = showAlertDialog(
    title?.let { getString(it) }, message?.let { getString(it) }, positiveButton, negativeButton, neutralButton,
    positiveButtonAction, negativeButtonAction, neutralButtonAction, checkboxText,
)

/**
 * The title is text and the message a resource; the message is looked up here and the
 * String/String form below does the rest.
 */
fun AppCompatActivity.showAlertDialog(
    title: String? = null,
    @StringRes message: Int? = null,
    @StringRes positiveButton: Int,
    @StringRes negativeButton: Int? = null,
    @StringRes neutralButton: Int? = null,
    positiveButtonAction: ((checked: Boolean) -> Unit)? = null,
    negativeButtonAction: ((checked: Boolean) -> Unit)? = null,
    neutralButtonAction: ((checked: Boolean) -> Unit)? = null,
    checkboxText: String? = null,
): AlertDialog = showAlertDialog(
    title, message?.let { getString(it) }, positiveButton, negativeButton, neutralButton,
    positiveButtonAction, negativeButtonAction, neutralButtonAction, checkboxText,
)

/**
 * Button texts here are resource ids, which the builder looks up itself.
 */
fun AppCompatActivity.showAlertDialog(
    title: String? = null,
    message: String? = null,
    @StringRes positiveButton: Int,
    @StringRes negativeButton: Int? = null,
    @StringRes neutralButton: Int? = null,
    positiveButtonAction: ((checked: Boolean) -> Unit)? = null,
    negativeButtonAction: ((checked: Boolean) -> Unit)? = null,
    neutralButtonAction: ((checked: Boolean) -> Unit)? = null,
    checkboxText: String? = null,
): AlertDialog {
    val checkBox = checkboxText?.let { text -> CheckBox(this).apply { this.text = text } }
    // The state is read when a button is clicked, and is false without a checkbox.
    val isChecked = { checkBox?.isChecked == true }
    val builder = AlertDialog.Builder(this)
        .setTitle(title)
        .setMessage(message)
        .setPositiveButton(positiveButton) { _, _ -> positiveButtonAction?.invoke(isChecked()) }
    checkBox?.let { builder.setView(it) }
    // These are skipped unless the resource id is non-null, so negativeButtonAction or
    // neutralButtonAction alone is never called.
    negativeButton?.let { builder.setNegativeButton(it) { _, _ -> negativeButtonAction?.invoke(isChecked()) } }
    neutralButton?.let { builder.setNeutralButton(it) { _, _ -> neutralButtonAction?.invoke(isChecked()) } }
    return builder.show()
}

/** Shows the alert an [AlertDialogState] describes. */
fun AppCompatActivity.showAlertDialog(state: AlertDialogState): AlertDialog = showAlertDialog(
    state.title, state.message, state.positiveButton, state.negativeButton, state.neutralButton,
    state.positiveButtonAction, state.negativeButtonAction, state.neutralButtonAction, state.checkboxText,
)

/** Tells the user that what they asked for needs the network, which is down. */
fun AppCompatActivity.showNetworkRequiredDialog(): AlertDialog = showAlertDialog(
    title = getString(R.string.network_required_dialog_title),
    message = getString(R.string.network_required_dialog_message),
    positiveButton = android.R.string.ok,
)
