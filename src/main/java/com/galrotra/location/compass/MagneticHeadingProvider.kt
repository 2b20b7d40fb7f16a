/*
 * Start and stop a heading source and receive its headings.
 */
package com.galrotra.location.compass

interface MagneticHeadingProvider {
    suspend fun onStart()
    fun onStop()
    fun setHeadingListener(onHeading: (Float) -> Unit)
}
