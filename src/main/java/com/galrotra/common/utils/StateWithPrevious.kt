/*
 * Holds a value together with the one before it, as emitted by withPrevious; previous is null on
 * the first emission.
 */
package com.galrotra.common.utils

data class StateWithPrevious<T>(val previous: T?, val current: T?)
