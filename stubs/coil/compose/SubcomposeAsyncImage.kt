// Stands in for Coil's SubcomposeAsyncImage (io.coil-kt:coil-compose, not served here): like the AsyncImage stand-in,
// with composable slots while the image loads and when it can't be read.
package coil.compose

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.produceState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext

@Composable
fun SubcomposeAsyncImage(
    model: Any?,
    contentDescription: String?,
    modifier: Modifier = Modifier,
    loading: @Composable (() -> Unit)? = null,
    error: @Composable (() -> Unit)? = null,
    contentScale: ContentScale = ContentScale.Fit,
) {
    val context = LocalContext.current
    val loaded by produceState<Result<Painter>?>(null, model) { value = model?.let { loadPainter(context, it) } ?: Result.failure(NullPointerException()) }
    val painter = loaded?.getOrNull()
    when {
        loaded == null -> loading?.invoke()
        painter == null -> error?.invoke()
        else -> Image(painter, contentDescription, modifier, contentScale = contentScale)
    }
}
