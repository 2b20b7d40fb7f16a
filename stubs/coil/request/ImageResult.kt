// Stands in for Coil's ImageResult (io.coil-kt:coil, not served here): the outcome of a request.
package coil.request

sealed class ImageResult {
    abstract val request: ImageRequest
}
