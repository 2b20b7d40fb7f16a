package com.galrotra.galrotra.map

import android.content.Context
import com.galrotra.map.OnxMap
import com.galrotra.map.mapbox.ONXMapboxView
import javax.inject.Inject
import javax.inject.Singleton
import timber.log.Timber

/**
 * Picks the map renderer the app runs on: Onyx (the app's own native renderer) when its native
 * library loads on this device, else Mapbox.
 */
@Singleton
class MapImplementationManager @Inject constructor() {

    private val isOnyxLoadable: Boolean by lazy {
        ONYX_LIBRARY_VARIANTS.any { variant ->
            runCatching { System.loadLibrary("ApiLibSO$variant") }
                .onFailure { Timber.d("Onyx library ApiLibSO$variant not loaded: ${it.message}") }
                .isSuccess
        }
    }

    /** "onyx" or "mapbox". */
    fun getImplementationType(): String = if (isOnyxLoadable) ONYX else MAPBOX

    /** The renderer's version, as the performance traces report it. */
    fun getImplementationVersion(): String = if (isOnyxLoadable) ONYX_VERSION else MAPBOX_CORE_SDK_VERSION

    /** A new map view of the chosen renderer. */
    fun createMap(context: Context): OnxMap = when (getImplementationType()) {
        MAPBOX -> ONXMapboxView(context, null)
        // OnxOnyxView compiles, but no plugin factory for it is in the tree (the bound one registers the Mapbox plugins).
        else -> throw IllegalStateException("No map view for the ${getImplementationType()} renderer in this build")
    }

    companion object {
        const val MAPBOX = "mapbox"
        const val ONYX = "onyx"
        const val MAPBOX_CORE_SDK_VERSION = "10.19.0"
        private const val ONYX_VERSION = "unknown"
        private val ONYX_LIBRARY_VARIANTS = listOf("release", "relminsize", "relwithdebinfo", "debug")
    }
}
