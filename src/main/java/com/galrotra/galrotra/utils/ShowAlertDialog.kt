package com.galrotra.galrotra.utils

import android.widget.CheckBox
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import com.galrotra.common.DisplayDialog

/**
 * Shows [dialog] as an alert: its title, message and up to three buttons, each running its action
 * with the state of the dialog's checkbox (false when it has none).
 */
fun AppCompatActivity.showAlertDialog(dialog: DisplayDialog): AlertDialog {
    val checkBox = dialog.checkboxText?.let { text -> CheckBox(this).apply { this.text = text.value(context) } }
    val isChecked = { checkBox?.isChecked == true }
    val builder = AlertDialog.Builder(this)
        .setTitle(dialog.title?.value(this))
        .setMessage(dialog.message?.value(this))
        .setPositiveButton(dialog.positiveButton.value(this)) { _, _ -> dialog.positiveButtonAction?.invoke(isChecked()) }
    checkBox?.let { builder.setView(it) }
    dialog.negativeButton?.let { text ->
        builder.setNegativeButton(text.value(this)) { _, _ -> dialog.negativeButtonAction?.invoke(isChecked()) }
    }
    dialog.neutralButton?.let { text ->
        builder.setNeutralButton(text.value(this)) { _, _ -> dialog.neutralButtonAction?.invoke(isChecked()) }
    }
    return builder.show()
}
