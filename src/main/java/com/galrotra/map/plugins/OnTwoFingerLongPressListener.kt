package com.galrotra.map.plugins

import com.galrotra.geometry.ONXPoint

interface OnTwoFingerLongPressListener {
    /** Two fingers rest on the map at [coords], first finger first. */
    fun onTwoFingerLongPress(coords: List<ONXPoint>)
    /** The fingers were lifted after dragging. */
    fun onTwoFingerLongPressDraggableEnd()
    fun onTwoFingerLongPressEnd()
}
