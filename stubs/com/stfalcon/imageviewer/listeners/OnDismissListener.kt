// Stand-in for StfalconImageViewer's OnDismissListener (see StfalconImageViewer.kt): told when the viewer closes.
package com.stfalcon.imageviewer.listeners

fun interface OnDismissListener {
    fun onDismiss()
}
