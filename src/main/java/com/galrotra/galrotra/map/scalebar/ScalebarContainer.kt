package com.galrotra.galrotra.map.scalebar

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/** The holder of the map's scalebar over the map, below the toolbar. */
class ScalebarContainer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr)
