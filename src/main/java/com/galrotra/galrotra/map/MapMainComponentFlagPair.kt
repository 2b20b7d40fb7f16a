/*
 * Combines two booleans into a Pair, first flag first.
 */
package com.galrotra.galrotra.map

internal fun flagPair(flag0: Boolean, flag1: Boolean) = flag0 to flag1
