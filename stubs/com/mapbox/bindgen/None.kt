/*
 * Stand-in for the Mapbox Maps SDK v10 class com.mapbox.bindgen.None: the value of a native call that answers nothing
 * but success.
 */
package com.mapbox.bindgen

class None private constructor() {
    companion object {
        @JvmStatic fun getInstance(): None = instance
        private val instance = None()
    }
}
