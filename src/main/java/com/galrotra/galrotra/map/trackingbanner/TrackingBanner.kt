package com.galrotra.galrotra.map.trackingbanner

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/** The banner over the map while a track records; its owner shows and hides it. */
class TrackingBanner @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr)
