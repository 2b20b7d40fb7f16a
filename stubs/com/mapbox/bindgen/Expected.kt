/*
 * Stand-in for the Mapbox Maps SDK v10 class com.mapbox.bindgen.Expected: either a value or an
 * error, as returned by native calls.
 */
package com.mapbox.bindgen

class Expected<E, V> private constructor(val error: E?, val value: V?) {
    val isValue: Boolean get() = value != null
    val isError: Boolean get() = error != null

    fun getValueOrElse(fallback: (E?) -> V): V = value ?: fallback(error)

    companion object {
        fun <E, V> ofValue(value: V): Expected<E, V> = Expected(null, value)
        fun <E, V> ofError(error: E): Expected<E, V> = Expected(error, null)
    }
}
