package com.galrotra.galrotra.bottomnavigation

class LayersButtonLocationShifted(private val layersButtonLocation: IntArray) : Function0<IntArray> {
    override fun invoke(): IntArray {
        // Shift the y value of the given location in place
        layersButtonLocation[1] += 100
        return layersButtonLocation
    }
}
