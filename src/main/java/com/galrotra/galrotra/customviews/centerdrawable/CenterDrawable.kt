/*
 * A frame that inflates the center_drawable layout into itself when constructed and exposes the
 * binding to its children.
 */
package com.galrotra.galrotra.customviews.centerdrawable

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.galrotra.galrotra.databinding.CenterDrawableBinding

/** The crosshair drawn over the centre of the map (layout center_drawable). */
class CenterDrawable @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {
    /**
     * Attaching to this frame adds the inflated views immediately.
     */
    val binding: CenterDrawableBinding = CenterDrawableBinding.inflate(LayoutInflater.from(context), this, true)
}
