/*
 * Builds a text field value with the cursor after the last character ("abc" puts it at 3), or an
 * empty value for null.
 */
package com.galrotra.galrotra.account.profile.ui.compose

import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue

fun getTextFieldValue(text: String? = null): TextFieldValue =
    text?.let { TextFieldValue(text, TextRange(text.length)) }
        ?: TextFieldValue("")
