/*
 * Groups an Int image, a styled title and a message; subtitle and button text default to null when
 * omitted.
 */
package com.galrotra.galrotra.purchase.ui.viewmodel

import android.text.SpannableString

data class StatusActivatedData(
    val image: Int,
    val title: SpannableString,
    val subtitle: String? = null,
    val message: String,
    val buttonText: String? = null
)
