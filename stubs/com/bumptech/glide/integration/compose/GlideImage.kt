// Stands in for Glide's Compose integration (com.github.bumptech.glide:compose, not in this build's libraries): GlideImage
// shows a drawable resource at once, and anything else (a URL, a file) once Glide has loaded it; nothing while loading or
// when loading fails.
package com.bumptech.glide.integration.compose

import android.graphics.drawable.Drawable
import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap
import com.bumptech.glide.Glide
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

@ExperimentalGlideComposeApi
@Composable
fun GlideImage(
    model: Any?,
    contentDescription: String?,
    modifier: Modifier = Modifier,
    alignment: Alignment = Alignment.Center,
    contentScale: ContentScale = ContentScale.Fit,
) {
    val context = LocalContext.current
    var image by remember(model) { mutableStateOf((model as? Int)?.let { ContextCompat.getDrawable(context, it)?.toImage() }) }
    LaunchedEffect(model) {
        if (model == null || model is Int) return@LaunchedEffect
        image = withContext(Dispatchers.IO) {
            runCatching { Glide.with(context).asDrawable().load(model).submit().get(10, TimeUnit.SECONDS) }.getOrNull()
        }?.toImage()
    }
    image?.let { Image(it, contentDescription, modifier, alignment, contentScale) }
}

private fun Drawable.toImage(): ImageBitmap =
    toBitmap(intrinsicWidth.takeIf { it > 0 } ?: 1, intrinsicHeight.takeIf { it > 0 } ?: 1).asImageBitmap()
