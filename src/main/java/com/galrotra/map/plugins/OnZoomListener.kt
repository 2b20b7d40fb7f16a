/*
 * Callbacks for a zoom gesture: start, each change, finish.
 */
package com.galrotra.map.plugins

interface OnZoomListener {
    fun onZoom()
    fun onZoomStarted()
    fun onZoomFinished()
}
