// Stands in for Coil's ImageRequest (io.coil-kt:coil, not served here): what to load.
package coil.request

import android.content.Context

class ImageRequest private constructor(val data: Any?) {
    class Builder(context: Context) {
        private var data: Any? = null
        fun data(data: Any?) = apply { this.data = data }
        fun build() = ImageRequest(data)
    }
}
