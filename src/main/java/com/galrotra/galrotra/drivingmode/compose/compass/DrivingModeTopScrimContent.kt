package com.galrotra.galrotra.drivingmode.compose.compass

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * The driving-mode compass strip over the top of the map (activity_main's drive_mode_compass),
 * shown only while driving mode runs; its compass content is not written yet.
 */
class DrivingModeTopScrimContent @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr)
