/*
 * Functional interface whose invoke receives an IntRange; a lambda can implement it.
 */
package com.galrotra.fish.ui.filters.composables

fun interface UpdateLakeAreaRange {
    operator fun invoke(areaRange: IntRange)
}
