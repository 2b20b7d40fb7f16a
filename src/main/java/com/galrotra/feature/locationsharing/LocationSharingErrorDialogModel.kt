/*
 * Carries the text, button label resource ids and callbacks for an error dialog; the dismiss and
 * back-press parts are optional.
 */
package com.galrotra.feature.locationsharing

internal data class LocationSharingErrorDialogModel(
    val title: String,
    val message: String,
    val confirmButtonTextRes: Int,
    val dismissButtonTextRes: Int? = null,
    val onConfirm: (Boolean) -> Unit,
    val onDismiss: (() -> Unit)? = null,
    val onBackPress: (() -> Unit)? = null,
)
