// Stands in for Coil's AsyncImage (io.coil-kt:coil-compose, not served here). It shows a drawable resource model at
// once; any other model is read as the ImageLoader stand-in reads it (a content, file or android.resource URI, a File)
// and decoded, showing the placeholder meanwhile and the error painter when it can't be read (a null model: fallback).
package coil.compose

import android.content.Context
import android.graphics.BitmapFactory
import android.net.Uri
import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.produceState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.painter.BitmapPainter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

@Composable
fun AsyncImage(
    model: Any?,
    contentDescription: String?,
    modifier: Modifier = Modifier,
    placeholder: Painter? = null,
    error: Painter? = null,
    fallback: Painter? = error,
    contentScale: ContentScale = ContentScale.Fit,
) {
    if (model is Int) {
        Image(painterResource(model), contentDescription, modifier, contentScale = contentScale)
        return
    }
    val context = LocalContext.current
    val loaded by produceState<Result<Painter>?>(null, model) { value = model?.let { loadPainter(context, it) } }
    val painter = when {
        model == null -> fallback
        loaded == null -> placeholder
        else -> loaded!!.getOrNull() ?: error
    }
    painter?.let { Image(it, contentDescription, modifier, contentScale = contentScale) }
}

/** The image [model] names, read and decoded off the main thread. */
internal suspend fun loadPainter(context: Context, model: Any): Result<Painter> = withContext(Dispatchers.IO) {
    runCatching {
        val uri = when (model) {
            is Uri -> model
            is File -> Uri.fromFile(model)
            is String -> Uri.parse(model)
            else -> throw IllegalArgumentException("Unsupported model: $model")
        }
        val bytes = context.contentResolver.openInputStream(uri)?.use { it.readBytes() } ?: throw java.io.FileNotFoundException(uri.toString())
        BitmapPainter(BitmapFactory.decodeByteArray(bytes, 0, bytes.size)?.asImageBitmap() ?: throw IllegalArgumentException("not an image: $uri"))
    }
}
