package com.galrotra.galrotra.onboarding.compose

import androidx.annotation.DrawableRes
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage

/** A selector tile's picture: the bundled drawable when there is one, else the remote image; on [backgroundColor] when given. */
@Composable
fun SelectorImage(
    imageUrl: String?,
    @DrawableRes bundleDrawableRes: Int?,
    backgroundColor: Color?,
) {
    AsyncImage(
        model = bundleDrawableRes ?: imageUrl,
        contentDescription = null,
        modifier = Modifier.size(48.dp).run { backgroundColor?.let { clip(CircleShape).background(it) } ?: this },
    )
}
