/*
 * Returns the same IntArray instance that was passed to the constructor on every call.
 */
package com.galrotra.galrotra.bottomnavigation

class LayersButtonLocationAlt(private val layersButtonLocation: IntArray) : Function0<IntArray> {
    override fun invoke(): IntArray {
        return layersButtonLocation
    }
}
