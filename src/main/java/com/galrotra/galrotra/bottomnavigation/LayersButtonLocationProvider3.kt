package com.galrotra.galrotra.bottomnavigation

/**
 * Returns the stored array itself, not a copy, on every call.
 */
class LayersButtonLocationProvider3(private val layersButtonLocation: IntArray) : () -> IntArray {
    override fun invoke(): IntArray = layersButtonLocation
}
