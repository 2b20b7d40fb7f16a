/*
 * Parses a treatment string as a Boolean, ignoring case.
 */
package com.galrotra.data.featuregate.impl.utils

fun String.toTruthyBoolean(): Boolean {
    // Only on, true, yes or 1 give true; anything else, including empty, gives false.
    return when (lowercase()) {
        "on", "true", "yes", "1" -> true
        else -> false
    }
}
