// Stands in for Coil's ImageLoader (io.coil-kt:coil, not served here). It draws nothing: executing a request reads the
// image's bytes (a content, file or android.resource URI, a File) and answers whether they could be read.
package coil

import android.content.Context
import android.net.Uri
import coil.request.ErrorResult
import coil.request.ImageRequest
import coil.request.ImageResult
import coil.request.SuccessResult
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ImageLoader(private val context: Context) {
    suspend fun execute(request: ImageRequest): ImageResult = withContext(Dispatchers.IO) {
        try {
            val uri = when (val data = request.data) {
                is Uri -> data
                is File -> Uri.fromFile(data)
                is String -> Uri.parse(data)
                else -> throw IllegalArgumentException("Unsupported data: $data")
            }
            context.contentResolver.openInputStream(uri)?.use { it.readBytes() } ?: throw java.io.FileNotFoundException(uri.toString())
            SuccessResult(request)
        } catch (e: Exception) {
            ErrorResult(request, e)
        }
    }
}
