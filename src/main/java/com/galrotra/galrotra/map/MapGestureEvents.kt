package com.galrotra.galrotra.map

/** A pan of the map by the user: its start, each move, its end. */
sealed class PanningEvent(val type: Type) {
    enum class Type { STARTED, PANNING, STOPPED }
}

object PanningStarted : PanningEvent(Type.STARTED)

object Panning : PanningEvent(Type.PANNING)

object PanningStopped : PanningEvent(Type.STOPPED)

/** A pinch zoom of the map by the user. */
data class ZoomEvent(val type: Type) {
    enum class Type { STARTED, ZOOMING, STOPPED }
}

/** A two-finger rotation of the map by the user. */
open class RotateGestureEvent(val type: Type) {
    enum class Type { STARTED, ROTATING, STOPPED }
}
