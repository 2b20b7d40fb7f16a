// Stand-in for StfalconImageViewer's OnImageChangeListener (see StfalconImageViewer.kt): told the position of the image
// the viewer now shows.
package com.stfalcon.imageviewer.listeners

fun interface OnImageChangeListener {
    fun onImageChange(position: Int)
}
