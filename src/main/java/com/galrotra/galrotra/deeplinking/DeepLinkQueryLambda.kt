/*
 * Wraps seven captured values in a parameterless function object; calling it forwards them
 * unchanged to DeepLinkQuery1.invokeLambda and returns that result untyped.
 */
package com.galrotra.galrotra.deeplinking

import com.galrotra.geometry.ONXPoint
import com.galrotra.map.MapMode
import com.galrotra.galrotra.activitydetails.data.model.RichPlaceMapQueryDependencies

class DeepLinkQueryLambda(
    private val mapMode: MapMode,
    private val block: Function5<*, *, *, *, *, *>,
    private val text1: String,
    private val text2: String,
    private val dependencies: RichPlaceMapQueryDependencies,
    private val point: ONXPoint,
    private val component: DeepLinkMainComponent,
) : () -> Any? {

    /**
     * Nothing runs at construction; each invoke repeats the call with the same captured values.
     */
    override fun invoke(): Any? =
        DeepLinkQuery1.invokeLambda(mapMode, block, text1, text2, dependencies, point, component)
}
