/*
 * Callbacks marking when a user's map interaction starts and stops.
 */
package com.galrotra.map.plugins

interface OnUserInteractionListener {
    fun onUserInteractionStarted()
    fun onUserInteractionStopped()
}
