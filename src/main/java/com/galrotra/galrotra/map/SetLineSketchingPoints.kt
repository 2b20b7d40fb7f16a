package com.galrotra.galrotra.map

import com.galrotra.geometry.ONXPoint

internal class SetLineSketchingPoints(
    private val viewModel: MapViewModel,
) : (List<ONXPoint>) -> Unit {
    /**
     * Forwards a copy of the points to the view model: the sketcher hands on its own live list, which a StateFlow
     * would take as unchanged.
     */
    override fun invoke(p1: List<ONXPoint>) {
        viewModel.setSketchingPoints(p1.toList())
    }
}
