package com.galrotra.backcountry.common.ui.photo

/** A backcountry place's photo (toBCPhoto): its id, the image's address and its caption. */
data class BCPhoto(
    val id: String,
    val imageUrl: String,
    val caption: String?,
)
