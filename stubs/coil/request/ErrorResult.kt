// Stands in for Coil's ErrorResult (io.coil-kt:coil, not served here): the image could not be loaded, and why.
package coil.request

class ErrorResult(override val request: ImageRequest, val throwable: Throwable) : ImageResult()
