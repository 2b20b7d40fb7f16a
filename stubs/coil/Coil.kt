// Stands in for Coil's singleton entry (io.coil-kt:coil, not served here): the app's image loader.
package coil

import android.content.Context

object Coil {
    @Volatile private var loader: ImageLoader? = null

    @JvmStatic fun imageLoader(context: Context): ImageLoader =
        loader ?: synchronized(this) { loader ?: ImageLoader(context.applicationContext).also { loader = it } }
}
