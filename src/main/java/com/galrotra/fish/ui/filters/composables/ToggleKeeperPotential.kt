/*
 * Functional interface whose invoke takes nothing, letting callers pass a lambda.
 */
package com.galrotra.fish.ui.filters.composables

fun interface ToggleKeeperPotential {
    operator fun invoke()
}
