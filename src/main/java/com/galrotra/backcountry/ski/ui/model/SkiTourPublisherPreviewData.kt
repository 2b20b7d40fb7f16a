package com.galrotra.backcountry.ski.ui.model

import com.galrotra.ui.compose.customcomposables.ComposeImage

/** Who wrote a ski area's guide: the guide's or publisher's name and icon. */
data class SkiTourPublisherPreviewData(
    val name: String,
    val icon: ComposeImage,
)
