/*
 * Returns the given layers button location array on each call.
 */
package com.galrotra.galrotra.bottomnavigation

class LayersButtonLocationProvider(private val layersButtonLocation: IntArray) : () -> IntArray {
    override fun invoke(): IntArray = layersButtonLocation
}
