/*
 * A custom view that wraps one centred icon in a FrameLayout, with separate tint setters for the
 * icon and for the frame's background.
 */
package com.galrotra.galrotra.bottomnavigation

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.core.widget.ImageViewCompat
import com.galrotra.galrotra.R

/** The advanced map-layers button over the map; it takes its tint from the search box beside it. */
class AdvancedLayersButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * The icon is built during field initialisation, so it exists before init adds it.
     */
    private val icon = ImageView(context).apply { setImageResource(R.drawable.bnfrag_map_button) }

    init {
        addView(icon, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
    }

    /**
     * Tints only the icon, with one colour for every state.
     */
    fun setTintColor(color: Int) {
        ImageViewCompat.setImageTintList(icon, ColorStateList.valueOf(color))
    }

    /**
     * Tints the frame's background, not the icon. A null value clears the background tint.
     */
    fun setTintColors(colors: ColorStateList?) {
        backgroundTintList = colors
    }
}
