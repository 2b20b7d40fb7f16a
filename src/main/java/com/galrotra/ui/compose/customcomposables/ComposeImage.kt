package com.galrotra.ui.compose.customcomposables

import androidx.annotation.DrawableRes

/** An image for a composable: a remote photo by URL (none when null), or a drawable resource. */
sealed class ComposeImage {
    data class ComposePhotoResource(val url: String?) : ComposeImage()
    data class ComposeIconResource(@DrawableRes val iconRes: Int) : ComposeImage()
}
