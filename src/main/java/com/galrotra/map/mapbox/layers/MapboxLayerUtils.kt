/*
 * Gives the Mapbox Layer base type one filter getter and setter by dispatching on SymbolLayer,
 * LineLayer and FillLayer. For any other layer type, the setter silently does nothing and the
 * getter returns null.
 */
package com.galrotra.map.mapbox.layers

import com.mapbox.maps.extension.style.expressions.generated.Expression
import com.mapbox.maps.extension.style.layers.Layer
import com.mapbox.maps.extension.style.layers.generated.FillLayer
import com.mapbox.maps.extension.style.layers.generated.LineLayer
import com.mapbox.maps.extension.style.layers.generated.SymbolLayer

fun Layer.filter(expression: Expression) {
    when (this) {
        is SymbolLayer -> {
            // After the smart cast, this resolves to the subclass's member filter(Expression),
            // because Kotlin prefers members over extensions, so it does not recurse.
            filter(expression)
        }

        is LineLayer -> {
            filter(expression)
        }

        is FillLayer -> {
            filter(expression)
        }

        else -> {
            /**
             * The layer doesn't support filter e.g. HillshadeLayer
             * */
        }
    }
}

/**
 * A null result can mean either that no filter is set or that the layer type is not handled.
 * Callers cannot tell these cases apart.
 */
fun Layer.filter(): Expression? {
    return when (this) {
        is SymbolLayer -> filter
        is LineLayer -> filter
        is FillLayer -> filter
        else -> {
            /**
             * The layer doesn't support filter e.g. HillshadeLayer
             * */
            null
        }
    }
}

/**
 * Returns null for a null receiver and Unit otherwise; the body does nothing else with the
 * expression or layerId.
 */
fun Expression?.debugLog(layerId: String): Unit? = this?.let { }
