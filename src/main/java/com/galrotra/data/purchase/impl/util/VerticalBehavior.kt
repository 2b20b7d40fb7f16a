package com.galrotra.data.purchase.impl.util

/**
 * The other three lambdas are never invoked, so their side effects never run.
 */
internal fun <T> handleVerticalSpecificBehavior(
    hunt: () -> T,
    offroad: () -> T,
    backcountry: () -> T,
    fish: () -> T,
): T {
    // Only the backcountry behaviour applies in this build.
    return backcountry()
}
