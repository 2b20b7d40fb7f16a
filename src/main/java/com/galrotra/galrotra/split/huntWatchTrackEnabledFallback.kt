/*
 * Supplies false as a constant fallback value, visible only within this file.
 */
package com.galrotra.galrotra.split

private suspend fun huntWatchTrackEnabledFallback(): Boolean = false
