@file:JvmName("EditContentReportGeneratorKt")

package com.galrotra.galrotra.content.presentation.editFolder

import com.galrotra.core.ui.string.StringWrapper

/**
 * Delegates to the error reason, passing the whole report for building the dialog title and
 * message.
 */
fun EditContentReport.generateDialogText(): Pair<StringWrapper, StringWrapper> =
    errorSelectionReason.generateDialogText(this)
