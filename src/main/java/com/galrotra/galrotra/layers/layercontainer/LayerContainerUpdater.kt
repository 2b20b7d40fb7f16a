package com.galrotra.galrotra.layers.layercontainer

/** Told when the layers change, so the legend sources are read again. */
interface LayerContainerUpdater {
    fun update()
}
