package com.galrotra.ui.widget.tooltipbubble

/** Which side of the bubble its pointer sits on, pointing at the target. */
enum class PointerOrientation { UP, DOWN, LEFT, RIGHT }
