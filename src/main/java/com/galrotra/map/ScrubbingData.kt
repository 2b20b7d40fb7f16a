/*
 * Value type holding two integer trim bounds, a start and an end.
 */
package com.galrotra.map

data class ScrubbingData(val trimStart: Int, val trimEnd: Int)
