// Stands in for Coil's SuccessResult (io.coil-kt:coil, not served here): the image could be loaded.
package coil.request

class SuccessResult(override val request: ImageRequest) : ImageResult()
